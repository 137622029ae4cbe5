/*
 * Holds two strings, sex and middle_school, with plain getters and setters; both stay null until
 * set.
 */
package http;

public class PersonEntity {
    private String sex;
    private String middle_school;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMiddle_school() {
        return middle_school;
    }

    public void setMiddle_school(String middle_school) {
        this.middle_school = middle_school;
    }
}
