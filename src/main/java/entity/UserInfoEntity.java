/*
 * User profile record persisted through xUtils: each field's @Column annotation fixes the table
 * column it is read from and written to, independent of the Java field name. Fields cover
 * identity, display name and avatar, grade and location, role type, teacher binding state,
 * experience and level, medals, bio and social counts; all but bindstatus are Strings, and
 * accessors pass values through unchanged.
 */
package entity;

import com.lidroid.xutils.db.annotation.Column;

public class UserInfoEntity {
    /**
     * Renaming a Java field leaves its stored column unchanged; editing a column string instead
     * points the field at a different column, which existing databases may not have.
     */
    @Column(column = "user_id")
    private String userId;
    @Column(column = "nick_name")
    private String nickName;//昵称
    @Column(column = "head_img")
    private String headImg;
    @Column(column = "grade_name")
    private String gradeName;//年级
    @Column(column = "city_name")
    private String cityName;//城市
    @Column(column = "area_name")
    private String areaName;//地区
    @Column(column = "sex")
    private String sex;
    /**
     * A String, so test role codes with equals, e.g. "4".equals(getType()), rather than with == or
     * an integer comparison.
     */
    @Column(column = "type")
    private String type;//类型  角色类型（1为学生，4为老师，3为家长）
    /**
     * The only int field: an entity whose setter was never called reports 0, which the comment
     * treats as unbound.
     */
    @Column(column = "bindstatus")
    private int bindstatus;//教师绑定状态（0为未绑定状态，1为已绑定状态）
    /**
     * expnum, nextexp and stulevel are text; progress arithmetic such as nextexp minus expnum
     * needs parsing first.
     */
    @Column(column = "expnum")
    private String expnum;
    @Column(column = "nextexp")
    private String nextexp;
    @Column(column = "stulevel")
    private String stulevel;
    @Column(column = "levelname")
    private String levelname;
    /**
     * Holds JSON as raw text; nothing here parses or validates it.
     */
    @Column(column = "medal")
    private String medal;//勋章 用json表示
    @Column(column = "baseabstract")
    private String baseabstract;//个人简介
    @Column(column = "gradesubject")
    private String gradesubject;//年纪班级
    @Column(column = "abstracts")
    private String abstracts;//学校摘要
    /**
     * fansnum and satisfied are counts kept as text, e.g. "12"; incrementing needs
     * Integer.parseInt and a conversion back to a String.
     */
    @Column(column = "fansnum")
    private String fansnum;//粉丝数量
    @Column(column = "satisfied")
    private String satisfied;//被赞数量
    /**
     * If a space is stored as the comment says, isEmpty() is false for it, so check
     * trim().isEmpty() when testing for no rating.
     */
    @Column(column = "value")
    private String value;//评分   评分（教师和家长，默认为空格）
    @Column(column = "remark")
    private String remark;//备注

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored int directly, with no mapping to a boolean or enum.
     */
    public int getBindstatus() {
        return bindstatus;
    }

    public void setBindstatus(int bindstatus) {
        this.bindstatus = bindstatus;
    }

    public String getExpnum() {
        return expnum;
    }

    public void setExpnum(String expnum) {
        this.expnum = expnum;
    }

    public String getNextexp() {
        return nextexp;
    }

    public void setNextexp(String nextexp) {
        this.nextexp = nextexp;
    }

    public String getStulevel() {
        return stulevel;
    }

    public void setStulevel(String stulevel) {
        this.stulevel = stulevel;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getBaseabstract() {
        return baseabstract;
    }

    public void setBaseabstract(String baseabstract) {
        this.baseabstract = baseabstract;
    }

    public String getGradesubject() {
        return gradesubject;
    }

    public void setGradesubject(String gradesubject) {
        this.gradesubject = gradesubject;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getFansnum() {
        return fansnum;
    }

    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getSatisfied() {
        return satisfied;
    }

    public void setSatisfied(String satisfied) {
        this.satisfied = satisfied;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stored as given into the user_id column on save; nothing here checks for null or duplicates.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
