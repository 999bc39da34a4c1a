package com.wang.collection;

/**
 * One collected picture: its database id and path, which the adapter decodes as Base64.
 */
public class PictureItem
{
	private int id;
	
	private String path;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}
	
	public void setPath(String path)
	{
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}
	
}
