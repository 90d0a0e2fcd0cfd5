package com.cyralix.gdconfig.ui.baseinfo;

/**
 * @描述：项目配置信息
 */
public class ProjectConfig {
    /**
     * Plain holder with no checks. Strings stay null, ints stay 0 and booleans stay false until
     * their setters run, so readers must allow for unset values.
     */
    private String m_ProjName;                             //项目名称
    private String m_ProjLoc;                              //项目位置
    private String m_ProjFolderLoc;						   //项目工程路径
    /**
     * Stored as a bare int. The meaning of each value is fixed by the code that calls SetIDE and
     * GetIDE, not here.
     */
    private int    m_IDE;                                  //IDE
    /**
     * Heap and stack sizes are kept as text and never parsed here. Any string, including one that
     * is not a number, is stored and returned unchanged.
     */
    private String m_HeapSize;                             //Heap Size大小
    private String m_StackSize;                            //Stack Size大小
    private String m_MCUSerise;                            //MCU系列
    /**
     * These three repeat the string fields of FirmwareStruct as separate values, with no link to a
     * FirmwareStruct. Changing one object does not update the other.
     */
    private String m_FirmPack;                             //固件包信息
    private String m_FirmLoc;                              //固件包存放位置
    private String m_CopyPath;                             //固件包复制路径
    /**
     * Defaults to 0 until set. Nothing in this class ties this value to the three copy flags
     * below.
     */
    private int    RadioGroupValue;						   //单选按钮的选择值
    /**
     * CopyAll, CopyOnly and AddRefer are three independent booleans, each set on its own. This
     * class does not keep them mutually exclusive, so callers must set them together.
     */
    private boolean CopyAll;                              //复制整个堆
    private boolean CopyOnly;                             //只复制用到的文件
    private boolean AddRefer;                             //不复制，添加引用
    /**
     * The four code-generation flags are also independent booleans. All of them read false unless
     * their setters have been called.
     */
    private boolean EachPeri_GeneFiles;                   //每主题生成独立文件
    private boolean BackupPre_GeneFiles;                  //原文件备份
    private boolean KeepUserCode_GeneFiles;               //保存用户区代码
    private boolean DeletePre_GeneFiles;                  //删除原来的代码文件
    
    /**
     * @方法名: SetProjName
     * @功能描述: 设置项目名称
     * @输入参数: String projName
     * @返回值: None
     */
    public void SetProjName(String projName){
    	this.m_ProjName = projName;
    }
    
    /**
     * @方法名: SetProjLoc
     * @功能描述: 设置项目位置
     * @输入参数: String projLoc
     * @返回值: None
     */
    public void SetProjLoc(String projLoc){
    	this.m_ProjLoc = projLoc;
    }
    
    /**
     * @方法名: SetProjFolderLoc
     * @功能描述: 设置项目工程路径
     * @输入参数: String projFolderLoc
     * @返回值: None
     */
    public void SetProjFolderLoc(String projFolderLoc){
    	this.m_ProjFolderLoc = projFolderLoc;
    }
    
    /**
     * @方法名: SetIDE
     * @功能描述: 设置IDE
     * @输入参数: int ide
     * @返回值: None
     */
    public void SetIDE(int ide){
    	this.m_IDE = ide;
    }
    
    /**
     * @方法名: SetHeapSize
     * @功能描述: 设置Heap Size大小
     * @输入参数: String heapSize
     * @返回值: None
     */
    public void SetHeapSize(String heapSize){
    	this.m_HeapSize = heapSize;
    }
    
    /**
     * @方法名: SetStackSize
     * @功能描述: 设置Stack Size大小
     * @输入参数: String stackSize
     * @返回值: None
     */
    public void SetStackSize(String stackSize){
    	this.m_StackSize = stackSize;
    }
    
    /**
     * @方法名: SetMCUSerise
     * @功能描述: 设置MCU系列
     * @输入参数: String mcuSerise
     * @返回值: None
     */
    public void SetMCUSerise(String mcuSerise){
    	this.m_MCUSerise = mcuSerise;
    }
    
    /**
     * @方法名: SetFirmPack
     * @功能描述: 设置固件包信息
     * @输入参数: String firmPack
     * @返回值: None
     */
    public void SetFirmPack(String firmPack){
    	this.m_FirmPack = firmPack;
    }
    
    /**
     * @方法名: SetFirmLoc
     * @功能描述: 设置固件包存放位置
     * @输入参数: String firmLoc
     * @返回值: None
     */
    public void SetFirmLoc(String firmLoc){
    	this.m_FirmLoc = firmLoc;
    }
    
    /**
     * @方法名: SetCopyPath
     * @功能描述: 设置固件包复制路径
     * @输入参数: String copyPath
     * @返回值: None
     */
    public void SetCopyPath(String copyPath){
    	this.m_CopyPath = copyPath;
    }
    
    /**
     * @方法名: GetProjName
     * @功能描述: 获取项目名称
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetProjName(){
    	return m_ProjName;
    }
    
    /**
     * @方法名: GetProjLoc
     * @功能描述: 获取项目位置
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetProjLoc(){
    	return m_ProjLoc;
    }
    
    /**
     * @方法名: GetProjFolderLoc
     * @功能描述: 获取项目工程路径
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetProjFolderLoc(){
    	return m_ProjFolderLoc;
    }
    
    /**
     * @方法名: GetIDE
     * @功能描述: 获取IDE
     * @输入参数: None
     * @返回值: int逻辑值
     */
    public int GetIDE(){
    	return m_IDE;
    }
    
    /**
     * @方法名: GetHeapSize
     * @功能描述: 获取Heap Size大小
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetHeapSize(){
    	return m_HeapSize;
    }
    
    /**
     * @方法名: GetStackSize
     * @功能描述: 获取Stack Size大小
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetStackSize(){
    	return m_StackSize;
    }
    
    /**
     * @方法名: GetMCUSerise
     * @功能描述: 获取MCU系列
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetMCUSerise(){
    	return m_MCUSerise;
    }
    
    /**
     * @方法名: GetFirmPack
     * @功能描述: 获取固件包信息
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetFirmPack(){
    	return m_FirmPack;
    }
    
    /**
     * @方法名: GetFirmLoc
     * @功能描述: 获取固件包存放位置
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetFirmLoc(){
    	return m_FirmLoc;
    }
    
    /**
     * @方法名: GetCopyPath
     * @功能描述: 获取固件包复制路径
     * @输入参数: None
     * @返回值: String逻辑值
     */
    public String GetCopyPath(){
    	return m_CopyPath;
    }
    
    /**
     * @方法名: SetRadioGroupValue
     * @功能描述: 设置RadioGroup Value
     * @输入参数: int radioGroupValue
     * @返回值: None
     */
    public void SetRadioGroupValue(int radioGroupValue){
    	this.RadioGroupValue = radioGroupValue;
    }
    
    /**
     * @方法名: SetCopyAll
     * @功能描述: 设置整个复制
     * @输入参数: boolean copyAll
     * @返回值: None
     */
    public void SetCopyAll(boolean copyAll){
    	this.CopyAll = copyAll;
    }
    
    /**
     * @方法名: SetCopyOnly
     * @功能描述: 设置只复制用到的文件
     * @输入参数: boolean copyOnly
     * @返回值: None
     */
    public void SetCopyOnly(boolean copyOnly){
    	this.CopyOnly = copyOnly;
    }
    
    /**
     * @方法名: SetAddRefer
     * @功能描述: 设置不复制，添加引用
     * @输入参数: boolean addRefer
     * @返回值: None
     */
    public void SetAddRefer(boolean addRefer){
    	this.AddRefer = addRefer;
    }
    
    /**
     * @方法名: SetEachPeri_GeneFiles
     * @功能描述: 设置每主题生成独立文件
     * @输入参数: boolean eachPeriGeneFiles
     * @返回值: None
     */
    public void SetEachPeri_GeneFiles(boolean eachPeriGeneFiles){
    	this.EachPeri_GeneFiles = eachPeriGeneFiles;
    }
    
    /**
     * @方法名: SetBackupPre_GeneFiles
     * @功能描述: 设置原文件备份
     * @输入参数: boolean backupPreGeneFiles
     * @返回值: None
     */
    public void SetBackupPre_GeneFiles(boolean backupPreGeneFiles){
    	this.BackupPre_GeneFiles = backupPreGeneFiles;
    }
    
    /**
     * @方法名: SetKeepUserCode_GeneFiles
     * @功能描述: 设置保留用户区代码
     * @输入参数: boolean keepUserCodeGeneFiles
     * @返回值: None
     */
    public void SetKeepUserCode_GeneFiles(boolean keepUserCodeGeneFiles){
    	this.KeepUserCode_GeneFiles = keepUserCodeGeneFiles;
    }
    
    /**
     * @方法名: SetDeletePre_GeneFiles
     * @功能描述: 设置删除原来的代码文件
     * @输入参数: boolean deletePreGeneFiles
     * @返回值: None
     */
    public void SetDeletePre_GeneFiles(boolean deletePreGeneFiles){
    	this.DeletePre_GeneFiles = deletePreGeneFiles;
    }
    
    /**
     * @方法名: GetRadioGroupValue
     * @功能描述: 获取RadioGroup Value
     * @输入参数: None
     * @返回值: int逻辑值
     */
    public int GetRadioGroupValue(){
    	return RadioGroupValue;
    }
    
    /**
     * @方法名: GetCopyAll
     * @功能描述: 获取整个复制
     * @输入参数: None
     * @返回值: boolean逻辑值
     */
    public boolean GetCopyAll(){
    	return CopyAll;
    }
    
    /**
     * @方法名: GetCopyOnly
     * @功能描述: 获取只复制用到的文件
     * @输入参数: None
     * @返回值: boolean逻辑值
     */
    public boolean GetCopyOnly(){
    	return CopyOnly;
    }
    
    /**
     * @方法名: GetAddRefer
     * @功能描述: 获取不复制，添加引用
     * @输入参数: None
     * @返回值: boolean逻辑值
     */
    public boolean GetAddRefer(){
    	return AddRefer;
    }
    
    /**
     * @方法名: GetEachPeri_GeneFiles
     * @功能描述: 获取每主题生成独立文件
     * @输入参数: None
     * @返回值: boolean逻辑值
     */
    public boolean GetEachPeri_GeneFiles(){
    	return EachPeri_GeneFiles;
    }
    
    /**
     * @方法名: GetBackupPre_GeneFiles
     * @功能描述: 获取原文件备份
     * @输入参数: None
     * @返回值: boolean逻辑值
     */
    public boolean GetBackupPre_GeneFiles(){
    	return BackupPre_GeneFiles;
    }
    
    /**
     * @方法名: GetKeepUserCode_GeneFiles
     * @功能描述: 获取保留用户区代码
     * @输入参数: None
     * @返回值: boolean逻辑值
     */
    public boolean GetKeepUserCode_GeneFiles(){
    	return KeepUserCode_GeneFiles;
    }
    
    /**
     * @方法名: GetDeletePre_GeneFiles
     * @功能描述: 获取删除原来的代码文件
     * @输入参数: None
     * @返回值: boolean逻辑值
     */
    public boolean GetDeletePre_GeneFiles(){
    	return DeletePre_GeneFiles;
    }
}
