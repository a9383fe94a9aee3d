/*
 * Binds an inverter data record from JSON using fastjson, mapping each short JSON key named in
 * @JSONField onto a String field. Most fields are passed through untouched by plain getters and
 * setters. The power fields instead expose parsed values: getAcOutTotalPower and getDcInTotalPower
 * hand the stored strings to NumStrParseUtil.parseFloat on each call, while inverterStatus stays a
 * raw string.
 */
package com.draradex.solarmanpro.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.solarmanpro.util.NumStrParseUtil;

public class InverterEntity {
    /**
     * The Java field names prefix the key with an underscore because identifiers cannot begin with
     * a digit; the annotation's name, not the field name, is the key matched in the JSON.
     */
    @JSONField(name = "1a")
    private String _1a;
    @JSONField(name = "1b")
    private String _1b;
    @JSONField(name = "1c")
    private String _1c;
    @JSONField(name = "1d")
    private String _1d;
    @JSONField(name = "1e")
    private String _1e;
    @JSONField(name = "1f")
    private String _1f;
    @JSONField(name = "1g")
    private String _1g;
    @JSONField(name = "1h")
    private String _1h;
    @JSONField(name = "1i")
    private String _1i;
    /**
     * The keys jump from 1i to 1mq; each key is listed explicitly, so adding one means a new
     * annotated field plus its accessors.
     */
    @JSONField(name = "1mq")
    private String _1mq;
    @JSONField(name = "1mr")
    private String _1mr;
    @JSONField(name = "1ms")
    private String _1ms;
    @JSONField(name = "1mt")
    private String _1mt;
    @JSONField(name = "1mu")
    private String _1mu;
    @JSONField(name = "1mv")
    private String _1mv;
    @JSONField(name = "1mw")
    private String _1mw;
    @JSONField(name = "1mx")
    private String _1mx;
    @JSONField(name = "1my")
    private String _1my;
    @JSONField(name = "1mz")
    private String _1mz;
    @JSONField(name = "1na")
    private String _1na;
    @JSONField(name = "1nb")
    private String _1nb;
    @JSONField(name = "1nc")
    private String _1nc;
    @JSONField(name = "1nd")
    private String _1nd;
    @JSONField(name = "1ne")
    private String _1ne;
    @JSONField(name = "1nf")
    private String _1nf;
    @JSONField(name = "1ng")
    private String _1ng;
    @JSONField(name = "1nh")
    private String _1nh;
    @JSONField(name = "1ni")
    private String _1ni;
    @JSONField(name = "1nj")
    private String _1nj;
    @JSONField(name = "1nk")
    private String _1nk;
    @JSONField(name = "1nl")
    private String _1nl;
    @JSONField(name = "1nm")
    private String _1nm;

    /**
     * Field name and JSON key differ here; getAcOutTotalPower reads it, not a getAcPTotal, and the
     * annotation ties it to key 1ao.
     */
    @JSONField(name = "1ao")
    private String acPTotal;//交流功率

    @JSONField(name = "1ab")
    private String dcInTotalPower;//直流总功率


    /**
     * Kept as a raw string with no parsed getter, unlike the two power fields above.
     */
    @JSONField(name = "1ez")
    private String inverterStatus;//逆变器状态

    /**
     * The status getter and setter form the only String-typed accessor pair among the three named
     * fields; the power fields have setters but no String getters.
     */
    public String getInverterStatus() {
        return inverterStatus;
    }

    public void setInverterStatus(String inverterStatus) {
        this.inverterStatus = inverterStatus;
    }

    /**
     * Setters store the raw string; no parsing or validation happens until one of the parsed
     * getters is called.
     */
    public void setAcPTotal(String acPTotal) {
        this.acPTotal = acPTotal;
    }

    public void setDcInTotalPower(String dcInTotalPower) {
        this.dcInTotalPower = dcInTotalPower;
    }

    /**
     * Named after a different word than the field it reads. Parsing runs on every call with no
     * cached result, so a later setAcPTotal shows up immediately.
     */
    public NumStrParseUtil.FloatV getAcOutTotalPower() {

        return NumStrParseUtil.parseFloat(acPTotal);
    }

    /**
     * Same pattern as getAcOutTotalPower, applied to the DC input string under key 1ab.
     */
    public NumStrParseUtil.FloatV getDcInTotalPower() {
        return NumStrParseUtil.parseFloat(dcInTotalPower);
    }

    /**
     * A public no-argument constructor lets fastjson create an empty instance before filling
     * fields from the JSON.
     */
    public InverterEntity() {
    }

    /**
     * The accessors below return and store the exact strings from the JSON with no conversion; a
     * field stays null when its key is absent.
     */
    public String get_1a() {
        return _1a;
    }

    public void set_1a(String _1a) {
        this._1a = _1a;
    }

    public String get_1b() {
        return _1b;
    }

    public void set_1b(String _1b) {
        this._1b = _1b;
    }

    public String get_1c() {
        return _1c;
    }

    public void set_1c(String _1c) {
        this._1c = _1c;
    }

    public String get_1d() {
        return _1d;
    }

    public void set_1d(String _1d) {
        this._1d = _1d;
    }

    public String get_1e() {
        return _1e;
    }

    public void set_1e(String _1e) {
        this._1e = _1e;
    }

    public String get_1f() {
        return _1f;
    }

    public void set_1f(String _1f) {
        this._1f = _1f;
    }

    public String get_1g() {
        return _1g;
    }

    public void set_1g(String _1g) {
        this._1g = _1g;
    }

    public String get_1h() {
        return _1h;
    }

    public void set_1h(String _1h) {
        this._1h = _1h;
    }

    public String get_1i() {
        return _1i;
    }

    public void set_1i(String _1i) {
        this._1i = _1i;
    }

    /**
     * Accessors for the 1mq through 1nm keys follow the same untouched pass-through pattern.
     */
    public String get_1mq() {
        return _1mq;
    }

    public void set_1mq(String _1mq) {
        this._1mq = _1mq;
    }

    public String get_1mr() {
        return _1mr;
    }

    public void set_1mr(String _1mr) {
        this._1mr = _1mr;
    }

    public String get_1ms() {
        return _1ms;
    }

    public void set_1ms(String _1ms) {
        this._1ms = _1ms;
    }

    public String get_1mt() {
        return _1mt;
    }

    public void set_1mt(String _1mt) {
        this._1mt = _1mt;
    }

    public String get_1mu() {
        return _1mu;
    }

    public void set_1mu(String _1mu) {
        this._1mu = _1mu;
    }

    public String get_1mv() {
        return _1mv;
    }

    public void set_1mv(String _1mv) {
        this._1mv = _1mv;
    }

    public String get_1mw() {
        return _1mw;
    }

    public void set_1mw(String _1mw) {
        this._1mw = _1mw;
    }

    public String get_1mx() {
        return _1mx;
    }

    public void set_1mx(String _1mx) {
        this._1mx = _1mx;
    }

    public String get_1my() {
        return _1my;
    }

    public void set_1my(String _1my) {
        this._1my = _1my;
    }

    public String get_1mz() {
        return _1mz;
    }

    public void set_1mz(String _1mz) {
        this._1mz = _1mz;
    }

    public String get_1na() {
        return _1na;
    }

    public void set_1na(String _1na) {
        this._1na = _1na;
    }

    public String get_1nb() {
        return _1nb;
    }

    public void set_1nb(String _1nb) {
        this._1nb = _1nb;
    }

    public String get_1nc() {
        return _1nc;
    }

    public void set_1nc(String _1nc) {
        this._1nc = _1nc;
    }

    public String get_1nd() {
        return _1nd;
    }

    public void set_1nd(String _1nd) {
        this._1nd = _1nd;
    }

    public String get_1ne() {
        return _1ne;
    }

    public void set_1ne(String _1ne) {
        this._1ne = _1ne;
    }

    public String get_1nf() {
        return _1nf;
    }

    public void set_1nf(String _1nf) {
        this._1nf = _1nf;
    }

    public String get_1ng() {
        return _1ng;
    }

    public void set_1ng(String _1ng) {
        this._1ng = _1ng;
    }

    public String get_1nh() {
        return _1nh;
    }

    public void set_1nh(String _1nh) {
        this._1nh = _1nh;
    }

    public String get_1ni() {
        return _1ni;
    }

    public void set_1ni(String _1ni) {
        this._1ni = _1ni;
    }

    public String get_1nj() {
        return _1nj;
    }

    public void set_1nj(String _1nj) {
        this._1nj = _1nj;
    }

    public String get_1nk() {
        return _1nk;
    }

    public void set_1nk(String _1nk) {
        this._1nk = _1nk;
    }

    public String get_1nl() {
        return _1nl;
    }

    public void set_1nl(String _1nl) {
        this._1nl = _1nl;
    }

    /**
     * Last key in the sequence; any further key in the JSON has no field here and is not bound to
     * this object.
     */
    public String get_1nm() {
        return _1nm;
    }

    public void set_1nm(String _1nm) {
        this._1nm = _1nm;
    }
}
