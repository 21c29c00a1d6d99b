package com.qw7277.sdk.mvp;

/**
 * 子类继承并作为 BasePresenter<V> 类型的 V 泛型, 并且所有子类的实现类必须实现该接口的所有方法.
 * 用于作为 Activity、Fragment 等的接口, 具体可参考如下接口:
 * <pre>
 *     public interface LoginView extends BaseView {
 *         void showDialog();
 *         void closeDialog();
 *     }
 *
 *     public interface LoginPresenter {}
 *
 *     public class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter {
 *         public LoginPresenterImpl(LoginView view) {
 *             mView = view;
 *         }
 *
 *         public void fetchData() {
 *             if(mView == null) return;
 *             mView.showDialog();
 *             ...
 *         }
 *     }
 * </pre>
 */
public interface BaseView {
}
