/*
 * Holds a name, a type_name and a photoUrl, all plain strings with getters and setters; each stays
 * null until its setter is called.
 */
package entity;

public class schoolPersonEntity {
    private String name;
    private String type_name;
    private String photoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
