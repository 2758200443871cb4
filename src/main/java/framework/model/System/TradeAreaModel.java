/*
 * Serializable pairing of an area code with a list of trade-area dictionary entries; the setter
 * stores the caller's list reference, so later changes to that list show through getTradeAreas.
 */
package framework.model.System;

import framework.model.DictionaryViewModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商务区模型
 */
public class TradeAreaModel implements Serializable
{
	private static final long		serialVersionUID	= 1L;

	private String					AreaCode;
	private List<DictionaryViewModel>	TradeAreas;

	public String getAreaCode()
	{
		return AreaCode;
	}

	public void setAreaCode(String areaCode)
	{
		AreaCode = areaCode;
	}

	public List<DictionaryViewModel> getTradeAreas()
	{
		return TradeAreas;
	}

	public void setTradeAreas(List<DictionaryViewModel> tradeAreas)
	{
		TradeAreas = tradeAreas;
	}
}
