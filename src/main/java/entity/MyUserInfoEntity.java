/*
 * Adds account and profile strings to UserInfoEntity, each kept in a private field with plain
 * accessors and null until set. No setter validates or converts its value, and no field is derived
 * from another, so a caller filling this object must set every related field itself.
 */
package entity;

public class MyUserInfoEntity extends UserInfoEntity {
    /**
     * userName and usernameParser are independent: setUsernameParser leaves what getUserName
     * returns unchanged.
     */
    private String userName;
    private String usernameParser;
    private String password;
    private String user_id;
    private String card_id;
    private String address;
    /**
     * head_img and head_imgurl are separate fields; setHead_imgurl does not change what
     * getHead_img returns.
     */
    private String head_img;
    private String head_imgurl;
    /**
     * province_id and shengfenname are not linked here, so changing one leaves the other as it
     * was.
     */
    private String province_id;
    /**
     * wenlike, wenlikcode and wenlikename are three independent strings; nothing keeps them
     * consistent with each other.
     */
    private String wenlike;
    private String wenlikcode;
    private String wenlikename;
    private String shengfenname;
    /**
     * phone is a String, so leading zeros and any formatting are kept exactly as set.
     */
    private String phone;
    private String middle_school;
    /**
     * modify_time is stored as given, with no parsing or format check.
     */
    private String modify_time;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsernameParser(String usernameParser) {
        this.usernameParser = usernameParser;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setHead_imgurl(String head_imgurl) {
        this.head_imgurl = head_imgurl;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getWenlike() {
        return wenlike;
    }

    public void setWenlike(String wenlike) {
        this.wenlike = wenlike;
    }

    public String getWenlikcode() {
        return wenlikcode;
    }

    public void setWenlikcode(String wenlikcode) {
        this.wenlikcode = wenlikcode;
    }

    public String getWenlikename() {
        return wenlikename;
    }

    public void setWenlikename(String wenlikename) {
        this.wenlikename = wenlikename;
    }

    public String getShengfenname() {
        return shengfenname;
    }

    public void setShengfenname(String shengfenname) {
        this.shengfenname = shengfenname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMiddle_school() {
        return middle_school;
    }

    public void setMiddle_school(String middle_school) {
        this.middle_school = middle_school;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }
}
