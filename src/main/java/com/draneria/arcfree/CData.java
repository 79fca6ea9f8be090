/*
 * Holds one list row: title, remarks and percent text, plus an int that C_Adapter uses as a
 * background drawable resource id.
 */
package com.draneria.arcfree;

class CData {

private String m_title;
private String m_remarks;
private String m_percent;
private int m_good;

public CData(String title, String remarks, String percent, int good) {
	m_title = title;
	m_remarks = remarks;
	m_percent = percent;
	m_good = good;	
}

public String get_Title() {
	return m_title;
}

public String get_Remarks() {
	return m_remarks;
}

public String get_Percent() {
	return m_percent;
}

public int getImage_ID() {
	return m_good;
}
	
}
