package com.wang.collection;

/**
 * One collected picture: its database id and Base64 image data, which the adapter decodes.
 */
public class PictureItem
{
	private int id;
	
	private String data;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}
	
	public void setData(String data)
	{
		this.data = data;
	}

	public String getData()
	{
		return data;
	}
	
}
