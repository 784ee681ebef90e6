package com.syrelix.listacompra.objects;

/**
 * One row of the list: the article's row id in the database, its name and whether it is marked
 * as bought.
 */
public class Model {

	private int id;
	private String name;
	private boolean selected;

	public Model(int id, String name, int selected) {
		this.id = id;
		this.name = name;
		this.selected = selected != 0;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
