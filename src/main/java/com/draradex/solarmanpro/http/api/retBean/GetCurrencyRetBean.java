/*
 * Reply bean holding a list of currency rows, each with an id, a code and a name as Strings.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Currencies a plant can be priced in.
 */
public class GetCurrencyRetBean extends BaseRetBean {

    private List<ListEntity> list;

    /**
     * Returns the stored list, or null until set.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }


    public static class ListEntity {

        /**
         * Three separate Strings: nothing here ties code to name, and id is kept as text.
         */
        private String id;
        private String code;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
