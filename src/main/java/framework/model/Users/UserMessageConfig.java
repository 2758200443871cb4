/*
 * Serializable wrapper for one message-receiving setting; the Boolean stays null until set, so
 * callers must handle a missing choice.
 */
package framework.model.Users;

import java.io.Serializable;

/**
 * 用户消息设置
 */
public class UserMessageConfig implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private Boolean				Receive;

	public Boolean getReceive()
	{
		return Receive;
	}

	public void setReceive(Boolean receive)
	{
		Receive = receive;
	}
}
