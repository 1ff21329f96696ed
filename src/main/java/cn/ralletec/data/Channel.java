package cn.ralletec.data;

/**
 * 渠道类.
 */
public class Channel {

	private int channelID; // 唯一标识
	private String channelName; // 渠道名称
	private int sortOrder; // 排序

	/**
	 * 构造方法.
	 */
	public Channel() {
		this.channelID = 0;
		this.channelName = "";
		// New channels default to 255 rather than 0, so an unsorted entry sorts after any
		// explicitly ordered one when ordering ascends.
		this.sortOrder = 255;
	}
	
	/**
	 * 获取唯一标识.
	 */
	public int getChannelID() {
        return channelID;
    }
	/**
	 * 获取渠道名称.
	 */
	public String getChannelName() {
        return channelName;
    }
	
	/**
	 * 获取排序.
	 */
	public int getSortOrder() {
        return sortOrder;
    }
	
	/**
	 * 设置唯一标识.
	 * @param channelID 唯一标识
	 */
	public void setChannelID(int channelID) {
        this.channelID = channelID;
    }
	/**
	 * 设置渠道名称.
	 * @param channelName 渠道名称
	 */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

	/**
	 * 设置排序.
	 * @param sortOrder 排序
	 */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String toString() {
        // The name is what list widgets such as spinners show for this object; a null name makes
        // this return null.
        return this.channelName;
    }


	/**
	 * 构造方法.
	 * @param channelID 唯一标识
	 * @param channelName 渠道名称
	 * @param sortOrder 排序
	 */
	public Channel(int channelID, String channelName, int sortOrder) {
		this.channelID = channelID;
		this.channelName = channelName;
		this.sortOrder = sortOrder;
	}
}
