/*
 * Serializable holder for protocol text and a phone number, read and written through plain getters
 * and setters with no checking of either value.
 */
package framework.model.System;

import java.io.Serializable;

/**
 * 	协议数据模型
 */
public class ProtocolViewModel implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private String				Content;			// 协议内容
	private String				Tel;				// 电话

	public String getContent()
	{
		return Content;
	}

	public void setContent(String content)
	{
		Content = content;
	}

	public String getTel()
	{
		return Tel;
	}

	public void setTel(String tel)
	{
		Tel = tel;
	}
}
