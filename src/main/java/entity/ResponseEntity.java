/*
 * Carries the outcome of one server call: a status flag that starts false, a payload typed as
 * Object that callers must cast, and an error message, which RegisterActivity parses for a
 * trailing code.
 */
package entity;

public class ResponseEntity {
    private boolean status;
    private Object jsonObject;
    private String errorMsg;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Object getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(Object jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
