/*
 * Holds a single intro string, null until setIntro is called.
 */
package entity;

public class SchoolZCEntity {
    private String intro;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
