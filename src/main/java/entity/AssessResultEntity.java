/*
 * Holds an assessment result as five independent String fields with plain getters and setters;
 * nothing is validated, and any field never set reads as null.
 */
package entity;

public class AssessResultEntity {	
	private String pingyu;
	/**
	 * over and target are text, not numbers; any numeric use needs parsing by the reader.
	 */
	private String over;
	private String target;
	private String pici;
	private String msg;

	public String getPici() {
		return pici;
	}

	public void setPici(String pici) {
		this.pici = pici;
	}

	public String getOver() {
		return over;
	}

	public void setOver(String over) {
		this.over = over;
	}

	public String getPingyu() {
		return pingyu;
	}

	public void setPingyu(String pingyu) {
		this.pingyu = pingyu;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
