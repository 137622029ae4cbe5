/*
 * Plain holder for three strings, info, details and domain, each read and written through its own
 * getter and setter and null until set.
 */
package entity;

public class MajorEntity {
    private String info;
    private String details;
    private String domain;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
