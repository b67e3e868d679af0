package com.renrenex.core.db;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Base for stored entities. The two empty hooks are for subclasses; PersistAllTask calls
 * buildTableRelations before saving.
 */
public class BaseDBObject implements Serializable{
	@DatabaseField(generatedId = true)
    @Expose
	protected int id;

	public BaseDBObject() {
	}

	public BaseDBObject(int id) {
		this.id = id;
	}

	public void buildTableRelations() {
	}

	public int getId() {
		return id;
	}

	public void prepareSynchronisationRelations() {
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "BaseDBObject{" + "id='" + this.id + "'" + '}';
	}
}
