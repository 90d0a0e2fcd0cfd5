package com.cyralix.gdconfig.ui.baseinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：固件包结构
 */
public class FirmwaresStruct {
    /**
     * Starts empty and is never null. This is the only state the class holds.
     */
    private List<FirmwareStruct> FirmwareStructList = new ArrayList<FirmwareStruct>();  //固件结构

    /**
     * @方法名: PutFirmwareStructList
     * @功能描述: 设置固件结构
     * @输入参数: FirmwareStruct FirmwareStructListObj
     * @返回值: None
     */
    public void PutFirmwareStructList(FirmwareStruct FirmwareStructListObj){
    	// Appends in call order and keeps duplicates and null entries as passed.
    	this.FirmwareStructList.add(FirmwareStructListObj);
    }
    
    /**
     * @方法名: GetFirmwareStructList
     * @功能描述: 获取固件结构
     * @输入参数: None
     * @返回值: List<FirmwareStruct>逻辑值
     */
    public List<FirmwareStruct> GetFirmwareStructList(){
    	// Returns the live list, so changes made by a caller show up here.
    	return FirmwareStructList;
    }
}
