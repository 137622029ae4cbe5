/*
 * Plain string holder for a job record, with getters and setters only; every field starts null,
 * nothing here checks or converts a value, and a caller must set each field it later wants to read
 * back.
 */
package entity;

public class JobEntity {
    private String id;
    /**
     * name and job_name are separate fields, as are imgurl and job_img; setting one of a pair
     * leaves the other unchanged.
     */
    private String name;
    private String imgurl;
    private String job_img;
    private String job_name;
    private String job_description;
    /**
     * direction, responsible and requirements are free text with no length or format rule in this
     * class.
     */
    private String direction;
    private String responsible;
    private String requirements;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getJob_img() {
        return job_img;
    }

    public void setJob_img(String job_img) {
        this.job_img = job_img;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getJob_description() {
        return job_description;
    }

    public void setJob_description(String job_description) {
        this.job_description = job_description;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getResponsible() {
        return responsible;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }
}
