package cn.ralletec.data;

/**
 * 陈列照片.
 */
public class DisplayPhoto {

	private int displayID; // 陈列记录唯一标识
	private int custID; // 客户唯一标识
	/**
	 * An int time value; its unit is not fixed by this class.
	 */
	private int custTime; // 办理时间
	/**
	 * Set independently of photoImg; nothing here keeps the file name and the image data
	 * consistent.
	 */
	private String photoName; // 文件名
	/**
	 * The image is held as a String; its encoding is set by whatever code fills it.
	 */
	private String photoImg; // 图片

	/**
	 * 构造方法.
	 */
	public DisplayPhoto() {
		this.displayID = 0;
		this.custID = 0;
		this.custTime = 0;
		this.photoName = "";
		this.photoImg = "";
	}
	
	/**
	 * 获取客户唯一标识.
	 */
	public int getCustID() {
        return custID;
    }
	/**
	 * 获取办理时间.
	 */
	public int getCustTime() {
        return custTime;
    }
	
	/**
	 * 获取陈列记录唯一标识.
	 */
	public int getDisplayID() {
        return displayID;
    }
	/**
	 * 获取图片.
	 */
	public String getPhotoImg() {
        return photoImg;
    }

	/**
	 * 获取文件名.
	 */
    public String getPhotoName() {
        return photoName;
    }

	/**
	 * 设置客户唯一标识.
	 * @param custID 客户唯一标识
	 */
	public void setCustID(int custID) {
        this.custID = custID;
    }

	/**
	 * 设置办理时间.
	 * @param custTime 办理时间
	 */
	public void setCustTime(int custTime) {
        this.custTime = custTime;
    }
	/**
	 * 设置陈列记录唯一标识.
	 * @param displayID 陈列记录唯一标识
	 */
	public void setDisplayID(int displayID) {
        this.displayID = displayID;
    }

	/**
	 * 设置图片.
	 * @param photoImg 图片
	 */
	public void setPhotoImg(String photoImg) {
        this.photoImg = photoImg;
    }

	/**
	 * 设置文件名.
	 * @param photoName 文件名
	 */
	public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }


    @Override
    public String toString() {
        // Identity string only, so a logged photo shows no fields.
        return super.toString();
    }

	/**
	 * 构造方法.
	 * @param displayID 陈列记录唯一标识
	 * @param custID 客户唯一标识
	 * @param custTime 办理时间
	 * @param photoName 文件名
	 * @param photoImg 图片
	 */
	public DisplayPhoto(int displayID, int custID, int custTime, String photoName, String photoImg) {
		this.displayID = displayID;
		this.custID = custID;
		this.custTime = custTime;
		this.photoName = photoName;
		this.photoImg = photoImg;
	}
}
