/*
 * Plain data holder for one school record: names in two languages, logo and image paths, ranking,
 * descriptive text and several category markers. Almost every field is a String, including
 * numeric-looking ones, with two ints for collection state and page count. Getters and setters
 * copy values straight through with no conversion or checks, and any String never set reads as
 * null.
 */
package entity;

public class SchoolEntity {
    private String nianfen;
    private String img;
    private String content;
    /**
     * The college_* marker fields are separate Strings; setting one never changes another, and
     * their values compare as text.
     */
    private String college_zz;
    private String college_2011;
    private String college_985;
    private String en_name;
    private String name;
    /**
     * An int, so an instance whose setter was never called reports 0; what nonzero values mean is
     * decided by callers.
     */
    private int is_collection;
    private String zdf;
    /**
     * Stored as text, so sorting by it orders lexically: "10" comes before "9" unless parsed to a
     * number first.
     */
    private String rank;
    private String college_gf;
    private String college_yjsy;
    private String type_name;
    /**
     * id and college_id are independent fields; nothing here keeps them equal.
     */
    private String id;
    private String college_zy;
    private String college_code;
    private String college_211;
    private String college_id;
    /**
     * ch_name, en_name and name are three separate fields; none is derived from another.
     */
    private String ch_name;
    private String view_logo;
    /**
     * The page count is stored on each record, so every item in a list carries its own copy; it
     * defaults to 0 when unset.
     */
    private int totalpages;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Returns the raw int; callers test it themselves, as there is no boolean view.
     */
    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getCh_name() {
        return ch_name;
    }

    public void setCh_name(String ch_name) {
        this.ch_name = ch_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public String getCollege_id() {
        return college_id;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
    }

    public String getCollege_code() {
        return college_code;
    }

    public void setCollege_code(String college_code) {
        this.college_code = college_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getView_logo() {
        return view_logo;
    }

    public void setView_logo(String view_logo) {
        this.view_logo = view_logo;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getNianfen() {
        return nianfen;
    }

    public void setNianfen(String nianfen) {
        this.nianfen = nianfen;
    }

    /**
     * zdf is text like the others; numeric comparisons need parsing first.
     */
    public String getZdf() {
        return zdf;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }

    public String getCollege_211() {
        return college_211;
    }

    public void setCollege_211(String college_211) {
        this.college_211 = college_211;
    }

    public String getCollege_985() {
        return college_985;
    }

    public void setCollege_985(String college_985) {
        this.college_985 = college_985;
    }

    public String getCollege_gf() {
        return college_gf;
    }

    public void setCollege_gf(String college_gf) {
        this.college_gf = college_gf;
    }

    public String getCollege_2011() {
        return college_2011;
    }

    public void setCollege_2011(String college_2011) {
        this.college_2011 = college_2011;
    }

    public String getCollege_zy() {
        return college_zy;
    }

    public void setCollege_zy(String college_zy) {
        this.college_zy = college_zy;
    }

    public String getCollege_zz() {
        return college_zz;
    }

    public void setCollege_zz(String college_zz) {
        this.college_zz = college_zz;
    }

    public String getCollege_yjsy() {
        return college_yjsy;
    }

    public void setCollege_yjsy(String college_yjsy) {
        this.college_yjsy = college_yjsy;
    }
}
