package com.cyralix.gdconfig.ui.baseinfo;

/**
 * @描述：种类结构
 */
public class SeriesStruct {
	/**
	 * Initialised here so GetMCUSeries returns a non-null value until a setter passes null.
	 */
	private String MCUSeries = "";
	
	/**
	 * @方法名: GetMCUSeries
	 * @功能描述: 获取MCU系列
	 * @输入参数: None
	 * @返回值: String逻辑值
	 */
	public String GetMCUSeries(){
		return MCUSeries;
	}
	
	/**
	 * @方法名: SetMCUSeries
	 * @功能描述: 设置MCU系列
	 * @输入参数: String MCUSeries
	 * @返回值: None
	 */
	public void SetMCUSeries(String MCUSeries){
		this.MCUSeries = MCUSeries;
	}
}
