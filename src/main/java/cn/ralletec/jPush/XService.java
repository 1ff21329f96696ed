package cn.ralletec.jPush;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
