/*
 * Plain holder for update information: versionCode and tipStatus are ints that default to 0, while
 * the name, instruction text and download URL are strings that default to null.
 */
package entity;

public class VersionEntity {
    /**
     * Being an int, versionCode can be compared numerically, unlike versionName, which is free
     * text.
     */
    private int versionCode;
    private String versionName;
    private String instruction;
    private String downLoadUrl;
    private int tipStatus;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public int getTipStatus() {
        return tipStatus;
    }

    public void setTipStatus(int tipStatus) {
        this.tipStatus = tipStatus;
    }
}
