package cn.ralletec.common.cptr;

/**
 * Handler given to PtrFrameLayout.setPtrHandler; called when the user pulls the content down.
 */
public abstract class PtrDefaultHandler {

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
