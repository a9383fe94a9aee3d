/*
 * Holds a messages object with two int notice settings, one for SMS and one for email. Both
 * default to 0 until set.
 */
package com.draradex.solarmanpro.http.api.retBean;

/**
 * 获取用户设置的报警提示方式
 *
 */

public class GetMsgSettingRetBean extends BaseRetBean {


    /**
     * Null until setMessages runs.
     */
    private MessagesEntity messages;

    public MessagesEntity getMessages() {
        return messages;
    }

    public void setMessages(MessagesEntity messages) {
        this.messages = messages;
    }

    public static class MessagesEntity {
        /**
         * These are ints rather than booleans, so whatever number the server sends is kept as it
         * is.
         */
        private int smsNotice;
        private int emailNotice;

        public int getSmsNotice() {
            return smsNotice;
        }

        public void setSmsNotice(int smsNotice) {
            this.smsNotice = smsNotice;
        }

        public int getEmailNotice() {
            return emailNotice;
        }

        public void setEmailNotice(int emailNotice) {
            this.emailNotice = emailNotice;
        }
    }
}
