/*
 * Holds one plan row as twelve string fields, read and written through plain getters and setters;
 * Adapter_ZhuanYeList and Adapter_schoolZhuanYe receive lists of these. Every field starts null,
 * and because all values are strings, including ones a caller may treat as numbers, any arithmetic
 * or numeric sort needs parsing first: compared as text, "9" sorts after "10".
 */
package entity;

public class SchoolPlan {
    private String id;
    /**
     * pid is a separate value from id; this class sets neither from the other.
     */
    private String pid;
    private String zhuanyename;
    private String majorcode;
    private String leixing;
    private String renshu;
    private String nianfen;
    private String zgf;
    /**
     * zgf, zdf and pjf are independent strings; nothing here checks any ordering between them.
     */
    private String zdf;
    private String pjf;
    private String luqurenshu;
    private String pici;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getZhuanyename() {
        return zhuanyename;
    }

    public void setZhuanyename(String zhuanyename) {
        this.zhuanyename = zhuanyename;
    }

    public String getMajorcode() {
        return majorcode;
    }

    public void setMajorcode(String majorcode) {
        this.majorcode = majorcode;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getRenshu() {
        return renshu;
    }

    public void setRenshu(String renshu) {
        this.renshu = renshu;
    }

    public String getNianfen() {
        return nianfen;
    }

    public void setNianfen(String nianfen) {
        this.nianfen = nianfen;
    }

    public String getZgf() {
        return zgf;
    }

    public void setZgf(String zgf) {
        this.zgf = zgf;
    }

    public String getZdf() {
        return zdf;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }

    public String getPjf() {
        return pjf;
    }

    public void setPjf(String pjf) {
        this.pjf = pjf;
    }

    public String getLuqurenshu() {
        return luqurenshu;
    }

    public void setLuqurenshu(String luqurenshu) {
        this.luqurenshu = luqurenshu;
    }

    public String getPici() {
        return pici;
    }

    public void setPici(String pici) {
        this.pici = pici;
    }
}
