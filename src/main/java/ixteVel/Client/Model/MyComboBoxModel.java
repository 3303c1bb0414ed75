/*
 * Combo box model over a list of names that tracks the selection as an index into that list,
 * starting at 0.
 */
package ixteVel.Client.Model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public class MyComboBoxModel implements ComboBoxModel {

	List<String> listNames = new ArrayList<String>();
	private int currentIndex;

	public MyComboBoxModel(List<String> listNames) {
		this.listNames = listNames;
		this.currentIndex = 0;
	}

	/**
	 * An item that is not in the list yet is added to it first.
	 */
	public void setSelectedItem(Object anItem) {
		// Selecting an unknown name appends it to the list given to the constructor, which is kept
		// rather than copied, so the caller's list grows too.
		if (!listNames.contains(anItem))
			listNames.add((String) anItem);
		currentIndex = listNames.indexOf(anItem);
	}

	public Object getSelectedItem() {
		return listNames.get(currentIndex);
	}

	public int getSize() {
		return listNames.size();
	}

	public Object getElementAt(int index) {
		return listNames.get(index);
	}

	public void addListDataListener(ListDataListener l) {
	}

	public void removeListDataListener(ListDataListener l) {
	}

}
