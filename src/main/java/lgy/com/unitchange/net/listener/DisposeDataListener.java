package lgy.com.unitchange.net.listener;

/**
 * 处理返回的监听
 */
public interface DisposeDataListener {

    /**
     * get到数据正确返回处理成功的之后的处理
     * @param obj
     */
    public void onSuccess(Object obj);


    /**
     * get到数据失败之后的处理
     * @param obj
     */
    public void onFailure(Object obj);


}
