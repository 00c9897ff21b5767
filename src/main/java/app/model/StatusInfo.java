/*
 * Plain holder of a message and an integer code; code is 0 and message null until set.
 */
package app.model;

public class StatusInfo
{
	private String message;
	private int code;
	
	public StatusInfo()
	{
	}
	
	public String getMessage()
	{
		return message;
	}
	public int getCode()
	{
		return code;
	}
	
	public void setMessage(String message)
	{
		this.message = message;
	}
	public void setCode(int code)
	{
		this.code = code;
	}
}
