/*
 * Serializable record of an update check: a version string plus two flags, one saying whether an
 * update exists and one whether it is forced; both flags stay false until set.
 */
package framework.model.System;

import java.io.Serializable;

/**
 * 系统更新
 */
public class SystemUpdateModel implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private String				Version;			// 版本号
	private boolean				Update;				// 是否更新
	private boolean				ForceUpdate;		// 强制更新

	public String getVersion()
	{
		return Version;
	}

	public void setVersion(String version)
	{
		Version = version;
	}

	public boolean isUpdate()
	{
		return Update;
	}

	public void setUpdate(boolean update)
	{
		Update = update;
	}

	public boolean isForceUpdate()
	{
		return ForceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate)
	{
		ForceUpdate = forceUpdate;
	}
}
