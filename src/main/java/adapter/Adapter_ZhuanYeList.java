package adapter;

import android.content.Context;

import entity.SchoolPlan;

import java.util.ArrayList;

/**
 * Grid of major or college names; the cells are those of Adapter_schoolZhuanYe.
 */
public class Adapter_ZhuanYeList extends Adapter_schoolZhuanYe {

	/**
	 * Adds nothing to the parent; the list passes straight through.
	 */
	public Adapter_ZhuanYeList(Context context, ArrayList<SchoolPlan> list) {
		super(context, list);
	}
}
