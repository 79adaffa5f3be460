package com.ixrovio.datamodel;

/**
 * One row of the Category table: doc_id is the Id column, cat_Id the category's own id.
 */
public class CategoryDataModel {
	private String doc_id;
	private String cat_Id;
	private String cat_Name;
	private int cat_Access_Flag;
	public String getDoc_id() {
		return doc_id;
	}
	public void setDoc_id(String doc_id) {
		this.doc_id = doc_id;
	}
	public String getCat_Id() {
		return cat_Id;
	}
	public void setCat_Id(String cat_Id) {
		this.cat_Id = cat_Id;
	}
	public String getCat_Name() {
		return cat_Name;
	}
	public void setCat_Name(String cat_Name) {
		this.cat_Name = cat_Name;
	}
	public int getCat_Access_Flag() {
		return cat_Access_Flag;
	}
	public void setCat_Access_Flag(int cat_Access_Flag) {
		this.cat_Access_Flag = cat_Access_Flag;
	}
}
