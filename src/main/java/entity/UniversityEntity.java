/*
 * Plain data holder for a university profile: names, rankings, photo and web addresses, location,
 * head count, long description, and four numbered name/info pairs. Every field is a String with no
 * conversion or checks, so unset fields read as null.
 */
package entity;

public class UniversityEntity {
    /**
     * Capitalised fields differ in case from their setter parameters, so setters such as
     * setRankNum assign without this.; renaming a parameter to the field's exact name would make
     * the assignment write the parameter to itself and leave the field unchanged.
     */
    private String RankNum;
    private String PhotoUrl;
    private String NianFen;
    private String province;
    private String Address;
    /**
     * PeopleSum is text; counting or comparing needs parsing.
     */
    private String PeopleSum;
    private String WebUrl;
    private String SchooleContent;
    private String SchoolenName;
    private String SchoolchName;
    /**
     * Four fixed name/info pairs rather than a list, so a fifth pair needs new fields, getters and
     * setters.
     */
    private String info1;
    private String name1;
    private String info2;
    private String name2;
    private String info3;
    private String name3;
    private String info4;
    private String name4;
    /**
     * word_rank and own_rank are separate text fields, ordered lexically if sorted unparsed.
     */
    private String word_rank;
    private String own_rank;

    public String getOwn_rank() {
        return own_rank;
    }

    public void setOwn_rank(String own_rank) {
        this.own_rank = own_rank;
    }

    public String getWord_rank() {
        return word_rank;
    }

    public void setWord_rank(String word_rank) {
        this.word_rank = word_rank;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getInfo4() {
        return info4;
    }

    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    public String getName4() {
        return name4;
    }

    public void setName4(String name4) {
        this.name4 = name4;
    }

    public String getSchoolchName() {
        return SchoolchName;
    }

    /**
     * Assigns the field directly, since the lowercase parameter does not shadow SchoolchName.
     */
    public void setSchoolchName(String schoolchName) {
        SchoolchName = schoolchName;
    }

    public String getSchoolenName() {
        return SchoolenName;
    }

    public void setSchoolenName(String schoolenName) {
        SchoolenName = schoolenName;
    }

    public String getRankNum() {
        return RankNum;
    }

    /**
     * No trimming or format check; the value is stored exactly as passed, including null.
     */
    public void setRankNum(String rankNum) {
        RankNum = rankNum;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    /**
     * PhotoUrl and WebUrl are stored as given; nothing here joins them with a host prefix.
     */
    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getNianFen() {
        return NianFen;
    }

    public void setNianFen(String nianFen) {
        NianFen = nianFen;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }

    public String getPeopleSum() {
        return PeopleSum;
    }

    public void setPeopleSum(String peopleSum) {
        PeopleSum = peopleSum;
    }

    public String getSchooleContent() {
        return SchooleContent;
    }

    public void setSchooleContent(String schooleContent) {
        SchooleContent = schooleContent;
    }
}
