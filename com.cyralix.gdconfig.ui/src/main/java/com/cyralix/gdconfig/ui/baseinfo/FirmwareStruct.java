package com.cyralix.gdconfig.ui.baseinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：固件结构
 */
public class FirmwareStruct {
    private String FirmwarePack;                           //固件包信息
    private String FirmwareLoc;                            //固件包存放位置
    private String FirmwareCopyPath;                       //固件包复制路径
    /**
     * Starts empty and is never null. Entries keep the order of PutSeriesStructList calls, and
     * duplicates or null are stored as given.
     */
    private List<SeriesStruct> SeriesStructList = new ArrayList<SeriesStruct>();	//种类结构
    
    /**
     * @方法名: GetFirwarePack
     * @功能描述: 获取固件包信息
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetFirwarePack(){
    	return FirmwarePack;
    }
    
    /**
     * @方法名: SetFirwarePack
     * @功能描述: 设置固件包信息
     * @输入参数: String FirmwarePack
     * @返回值: None
     */
    public void SetFirwarePack(String FirmwarePack){
    	this.FirmwarePack = FirmwarePack;
    }
    
    /**
     * @方法名: GetFirmwareLoc
     * @功能描述: 获取固件包存放位置
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetFirmwareLoc(){
    	return FirmwareLoc;
    }
    
    /**
     * @方法名: SetFirmwareLoc
     * @功能描述: 设置固件包存放位置
     * @输入参数: String FirmwareLoc
     * @返回值: None
     */
    public void SetFirmwareLoc(String FirmwareLoc){
    	this.FirmwareLoc = FirmwareLoc;
    }
    
    /**
     * @方法名: GetFirmwareCopyPath
     * @功能描述: 获取固件包复制路径
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetFirmwareCopyPath(){
    	return FirmwareCopyPath;
    }
    
    /**
     * @方法名: SetFirmwareCopyPath
     * @功能描述: 设置固件包复制路径
     * @输入参数: String FirmwareCopyPath
     * @返回值: None
     */
    public void SetFirmwareCopyPath(String FirmwareCopyPath){
    	this.FirmwareCopyPath = FirmwareCopyPath;
    }
    
    /************************************************SeriesStructList***********************************************/
    public void PutSeriesStructList(SeriesStruct SeriesStructListObj){
    	this.SeriesStructList.add(SeriesStructListObj);
    }
    
    /**
     * Returns the live list, not a copy, so a caller that adds to or clears the result changes
     * this object.
     */
    public List<SeriesStruct> GetSeriesStructList(){
    	return SeriesStructList;
    }
}
