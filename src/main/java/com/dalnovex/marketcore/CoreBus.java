/*
 * Wires the app's service layer and a small reflection-based event bus. registerAllCores fills
 * CoreRegistry with interface-to-implementation pairs, and getCoreService later hands out one
 * lazily built instance per interface. registerSubscriber scans an object for SubscribeEvent
 * methods and records it in two static maps. post looks subscribers up by event class, finds each
 * one's method by name and invokes it with the given arguments. unregister takes the object out of
 * both maps, and until then registrations last for the whole process.
 */
package com.dalnovex.marketcore;

import com.dalnovex.marketcore.addressList.AddressListPresenter;
import com.dalnovex.marketcore.addressList.EditAddressPresenter;
import com.dalnovex.marketcore.addressList.IAddressListPresenter;
import com.dalnovex.marketcore.addressList.IEditAddressPresenter;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.AskInfoRequesterImpl;
import com.dalnovex.marketcore.bindPhone.PhoneInfoApi;
import com.dalnovex.marketcore.bindPhone.PhoneInfoRequest;
import com.dalnovex.marketcore.business.BusinessApi;
import com.dalnovex.marketcore.business.BusinessRequest;
import com.dalnovex.marketcore.cashAccount.CashAccountApi;
import com.dalnovex.marketcore.cashAccount.CashAccountRequest;
import com.dalnovex.marketcore.classsify.ClassifyPresenter;
import com.dalnovex.marketcore.classsify.ClassifyPresenterImpl;
import com.dalnovex.marketcore.collect.CollectPresenter;
import com.dalnovex.marketcore.collect.CollectPresenterImpl;
import com.dalnovex.marketcore.coupons.CouponsRequest;
import com.dalnovex.marketcore.coupons.ICouponsRequest;
import com.dalnovex.marketcore.detailInfo.DetailInfoPresenter;
import com.dalnovex.marketcore.detailInfo.IDetailInfoPresenter;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.dispatch.MainThreadDispatcher;
import com.dalnovex.marketcore.downStreamManagement.DownStreamManagementRequest;
import com.dalnovex.marketcore.downStreamManagement.IDownStreamManagementRequest;
import com.dalnovex.marketcore.footprint.FootprintService;
import com.dalnovex.marketcore.footprint.FootprintServiceImpl;
import com.dalnovex.marketcore.goodsDetail.GoodsDetailService;
import com.dalnovex.marketcore.goodsDetail.GoodsDetailServiceImpl;
import com.dalnovex.marketcore.invoiceCenter.IInvoicePresenter;
import com.dalnovex.marketcore.invoiceCenter.InvoicePresenter;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.location.LocationPresenter;
import com.dalnovex.marketcore.login.LoginPresenter;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.main.MainPresenter;
import com.dalnovex.marketcore.main.MainService;
import com.dalnovex.marketcore.mainpage.MainPagerContract;
import com.dalnovex.marketcore.mainpage.MainPagerPresenter;
import com.dalnovex.marketcore.map.SearchAddressContract;
import com.dalnovex.marketcore.map.SearchAddressPresenter;
import com.dalnovex.marketcore.myOrder.MyOrderContract;
import com.dalnovex.marketcore.myOrder.MyOrderPresenter;
import com.dalnovex.marketcore.offstore.IOffstoreApi;
import com.dalnovex.marketcore.offstore.OffstoreApiClient;
import com.dalnovex.marketcore.orderInfo.OrderInfoRequester;
import com.dalnovex.marketcore.orderInfo.OrderRequestApi;
import com.dalnovex.marketcore.password.IPasswordPresenter;
import com.dalnovex.marketcore.password.PasswordPresenter;
import com.dalnovex.marketcore.payMethods.IPayMethodsPresenter;
import com.dalnovex.marketcore.payMethods.PayMethodsPresenter;
import com.dalnovex.marketcore.payPage.IPayPagePresenter;
import com.dalnovex.marketcore.payPage.PayPagePresenter;
import com.dalnovex.marketcore.payPassword.PayPasswordApi;
import com.dalnovex.marketcore.payPassword.PayPasswordApiImpl;
import com.dalnovex.marketcore.qrCode.QRCodeApi;
import com.dalnovex.marketcore.qrCode.QRCodeApiImpl;
import com.dalnovex.marketcore.register.RegisterApi;
import com.dalnovex.marketcore.register.RegisterApiImpl;
import com.dalnovex.marketcore.search.SearchApi;
import com.dalnovex.marketcore.search.SearchApiImpl;
import com.dalnovex.marketcore.seller.address.SellerAddressPresenter;
import com.dalnovex.marketcore.seller.address.SellerAddressRequest;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;
import com.dalnovex.marketcore.seller.bind.SellerBindPresenter;
import com.dalnovex.marketcore.seller.loginSeller.LoginSellerApi;
import com.dalnovex.marketcore.seller.loginSeller.LoginSellerApiImpl;
import com.dalnovex.marketcore.seller.offlineBilling.OfflineBillingApi;
import com.dalnovex.marketcore.seller.offlineBilling.OfflineBillingApiImpl;
import com.dalnovex.marketcore.seller.sellerGoods.SellerGoodsApi;
import com.dalnovex.marketcore.seller.sellerGoods.SellerGoodsApiImpl;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.SellerGoodsDetailLoader;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.SellerGoodsDetailService;
import com.dalnovex.marketcore.seller.sellerIndex.SellerIndexLoader;
import com.dalnovex.marketcore.seller.sellerIndex.SellerIndexService;
import com.dalnovex.marketcore.seller.sellerInfo.SellerInfoPresenter;
import com.dalnovex.marketcore.seller.sellerInfo.SellerInfoPresenterImpl;
import com.dalnovex.marketcore.seller.sellerOrder.SellerOrderPresenter;
import com.dalnovex.marketcore.seller.sellerOrder.SellerOrderPresenterImpl;
import com.dalnovex.marketcore.seller.sellerStoreHomePage.ISellerStoreHomePageRequest;
import com.dalnovex.marketcore.seller.sellerStoreHomePage.SellerStoreHomePageModel;
import com.dalnovex.marketcore.seller.stock.ISellerStockRequest;
import com.dalnovex.marketcore.seller.stock.SellerStockModel;
import com.dalnovex.marketcore.seller.stockOrder.StockOrderPresenter;
import com.dalnovex.marketcore.seller.stockOrder.StockOrderPresenterImpl;
import com.dalnovex.marketcore.shopClassify.ShopClassifyPresenter;
import com.dalnovex.marketcore.shopClassify.ShopClassifyPresenterImpl;
import com.dalnovex.marketcore.shoppingcart.ShoppingCartPresenter;
import com.dalnovex.marketcore.shoppingcart.ShoppingCartPresenterImpl;
import com.dalnovex.marketcore.stayStore.StoreApi;
import com.dalnovex.marketcore.stayStore.StoreApiImpl;
import com.dalnovex.marketcore.storeClassify.StoreClassifyApi;
import com.dalnovex.marketcore.storeClassify.StoreClassifyPresenter;
import com.dalnovex.marketcore.storeEntry.StoreEntryApi;
import com.dalnovex.marketcore.storeEntry.StoreEntryApiImpl;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageRequest;
import com.dalnovex.marketcore.storeHomePage.StoreHomePageRequest;
import com.dalnovex.marketcore.userInfo.UserInfoPresenter;
import com.dalnovex.marketcore.userInfo.UserInfoPresenterImpl;
import com.dalnovex.marketcore.verifCode.VerifCodePresenter;
import com.dalnovex.marketcore.verifCode.VerifCodePresenterImpl;
import com.dalnovex.marketcore.versionsUpdata.VersionUpdataApi;
import com.dalnovex.marketcore.versionsUpdata.VersionUpdataRequester;
import com.dalnovex.marketcore.wealthCenter.WealthCenterApi;
import com.dalnovex.marketcore.wealthCenter.WealthCenterRequester;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * subscribersByEvent maps an event class to the set of objects subscribed to it. methodsByObject
 * maps each such object to its annotated methods, keyed by method name. registerSubscriber fills
 * the two together and unregister empties them together. post reads the first map to find
 * receivers and the second to find what to call on them.
 */
public class CoreBus {
    //register map
    private static Map<Class<?>, Set<Object>> subscribersByEvent = new HashMap<>();

    //subscribers
    private static Map<Object, Map<String, Method>> methodsByObject = new HashMap<>();

    /**
     * Only records class pairs; no implementation is built here, that happens on the first
     * getCoreService for the interface. Each pair is guarded by isRegistered, so a second call, or
     * a pairing registered earlier by other code, leaves the existing pair in place.
     */
    public static void registerAllCores() {
        // The dispatcher comes first, but each register call is an independent map put under a
        // distinct key, so the order of the pairs does not change the result.
        if (!CoreRegistry.isRegistered(IClientDispatcher.class)) {
            CoreRegistry.register(IClientDispatcher.class, MainThreadDispatcher.class);
        }
        if (!CoreRegistry.isRegistered(MainPagerContract.class)) {
            CoreRegistry.register(MainPagerContract.class, MainPagerPresenter.class);
        }
        if (!CoreRegistry.isRegistered(MainService.class)) {
            CoreRegistry.register(MainService.class, MainPresenter.class);
        }
        if (!CoreRegistry.isRegistered(IOffstoreApi.class)) {
            CoreRegistry.register(IOffstoreApi.class, OffstoreApiClient.class);
        }
        if (!CoreRegistry.isRegistered(ILocationPresenter.class)) {
            CoreRegistry.register(ILocationPresenter.class, LocationPresenter.class);
        }
        if (!CoreRegistry.isRegistered(LoginService.class)) {
            CoreRegistry.register(LoginService.class, LoginPresenter.class);
        }
        if (!CoreRegistry.isRegistered(IDetailInfoPresenter.class)) {
            CoreRegistry.register(IDetailInfoPresenter.class, DetailInfoPresenter.class);
        }
        if (!CoreRegistry.isRegistered(ShoppingCartPresenter.class)) {
            CoreRegistry.register(ShoppingCartPresenter.class, ShoppingCartPresenterImpl.class);
        }
        if (!CoreRegistry.isRegistered(MyOrderContract.class)) {
            CoreRegistry.register(MyOrderContract.class, MyOrderPresenter.class);
        }
        if (!CoreRegistry.isRegistered(IAddressListPresenter.class)) {
            CoreRegistry.register(IAddressListPresenter.class, AddressListPresenter.class);
        }
        if (!CoreRegistry.isRegistered(IEditAddressPresenter.class)) {
            CoreRegistry.register(IEditAddressPresenter.class, EditAddressPresenter.class);
        }
        if (!CoreRegistry.isRegistered(CollectPresenter.class)) {
            CoreRegistry.register(CollectPresenter.class, CollectPresenterImpl.class);
        }
        if (!CoreRegistry.isRegistered(IPayMethodsPresenter.class)) {
            CoreRegistry.register(IPayMethodsPresenter.class, PayMethodsPresenter.class);
        }
        if (!CoreRegistry.isRegistered(IInvoicePresenter.class)) {
            CoreRegistry.register(IInvoicePresenter.class, InvoicePresenter.class);
        }
        if (!CoreRegistry.isRegistered(IDownStreamManagementRequest.class)) {
            CoreRegistry.register(IDownStreamManagementRequest.class, DownStreamManagementRequest.class);
        }
        if (!CoreRegistry.isRegistered(IPayPagePresenter.class)) {
            CoreRegistry.register(IPayPagePresenter.class, PayPagePresenter.class);
        }
        if (!CoreRegistry.isRegistered(RegisterApi.class)) {
            CoreRegistry.register(RegisterApi.class, RegisterApiImpl.class);
        }
        if (!CoreRegistry.isRegistered(ShopClassifyPresenter.class)) {
            CoreRegistry.register(ShopClassifyPresenter.class, ShopClassifyPresenterImpl.class);
        }
        if (!CoreRegistry.isRegistered(SearchApi.class)) {
            CoreRegistry.register(SearchApi.class, SearchApiImpl.class);
        }
        if (!CoreRegistry.isRegistered(ClassifyPresenter.class)) {
            CoreRegistry.register(ClassifyPresenter.class, ClassifyPresenterImpl.class);
        }
        if (!CoreRegistry.isRegistered(StoreApi.class)) {
            CoreRegistry.register(StoreApi.class, StoreApiImpl.class);
        }
        if (!CoreRegistry.isRegistered(BusinessApi.class)) {
            CoreRegistry.register(BusinessApi.class, BusinessRequest.class);
        }
        if (!CoreRegistry.isRegistered(SearchAddressContract.class)) {
            CoreRegistry.register(SearchAddressContract.class, SearchAddressPresenter.class);
        }
        if (!CoreRegistry.isRegistered(VersionUpdataApi.class)) {
            CoreRegistry.register(VersionUpdataApi.class, VersionUpdataRequester.class);
        }
        if (!CoreRegistry.isRegistered(WealthCenterApi.class)) {
            CoreRegistry.register(WealthCenterApi.class, WealthCenterRequester.class);
        }
        if (!CoreRegistry.isRegistered(IStoreHomePageRequest.class)) {
            CoreRegistry.register(IStoreHomePageRequest.class, StoreHomePageRequest.class);
        }
        if (!CoreRegistry.isRegistered(StoreEntryApi.class)) {
            CoreRegistry.register(StoreEntryApi.class, StoreEntryApiImpl.class);
        }
        if (!CoreRegistry.isRegistered(GoodsDetailService.class)) {
            CoreRegistry.register(GoodsDetailService.class, GoodsDetailServiceImpl.class);
        }
        if (!CoreRegistry.isRegistered(OrderRequestApi.class)) {
            CoreRegistry.register(OrderRequestApi.class, OrderInfoRequester.class);
        }
        if (!CoreRegistry.isRegistered(IPasswordPresenter.class)) {
            CoreRegistry.register(IPasswordPresenter.class, PasswordPresenter.class);
        }
        if (!CoreRegistry.isRegistered(UserInfoPresenter.class)) {
            CoreRegistry.register(UserInfoPresenter.class, UserInfoPresenterImpl.class);
        }
        if (!CoreRegistry.isRegistered(StoreClassifyApi.class)) {
            CoreRegistry.register(StoreClassifyApi.class, StoreClassifyPresenter.class);
        }
        if (!CoreRegistry.isRegistered(FootprintService.class)) {
            CoreRegistry.register(FootprintService.class, FootprintServiceImpl.class);
        }
        if (!CoreRegistry.isRegistered(QRCodeApi.class)) {
            CoreRegistry.register(QRCodeApi.class, QRCodeApiImpl.class);
        }
        if (!CoreRegistry.isRegistered(ICouponsRequest.class)) {
            CoreRegistry.register(ICouponsRequest.class, CouponsRequest.class);
        }
        if (!CoreRegistry.isRegistered(PhoneInfoApi.class)) {
            CoreRegistry.register(PhoneInfoApi.class, PhoneInfoRequest.class);
        }
        if (!CoreRegistry.isRegistered(PayPasswordApi.class)) {
            CoreRegistry.register(PayPasswordApi.class, PayPasswordApiImpl.class);
        }
        if (!CoreRegistry.isRegistered(VerifCodePresenter.class)) {
            CoreRegistry.register(VerifCodePresenter.class, VerifCodePresenterImpl.class);
        }
        if (!CoreRegistry.isRegistered(CashAccountApi.class)) {
            CoreRegistry.register(CashAccountApi.class, CashAccountRequest.class);
        }
        if (!CoreRegistry.isRegistered(LoginSellerApi.class)) {
            CoreRegistry.register(LoginSellerApi.class, LoginSellerApiImpl.class);
        }
        if (!CoreRegistry.isRegistered(SellerIndexService.class)) {
            CoreRegistry.register(SellerIndexService.class, SellerIndexLoader.class);
        }
        if (!CoreRegistry.isRegistered(SellerGoodsApi.class)) {
            CoreRegistry.register(SellerGoodsApi.class, SellerGoodsApiImpl.class);
        }
        if (!CoreRegistry.isRegistered(SellerInfoPresenter.class)) {
            CoreRegistry.register(SellerInfoPresenter.class, SellerInfoPresenterImpl.class);
        }
        if (!CoreRegistry.isRegistered(SellerOrderPresenter.class)) {
            CoreRegistry.register(SellerOrderPresenter.class, SellerOrderPresenterImpl.class);
        }
        if (!CoreRegistry.isRegistered(SellerAddressRequest.class)) {
            CoreRegistry.register(SellerAddressRequest.class, SellerAddressPresenter.class);
        }
        if (!CoreRegistry.isRegistered(ISellerStockRequest.class)) {
            CoreRegistry.register(ISellerStockRequest.class, SellerStockModel.class);
        }
        if (!CoreRegistry.isRegistered(SellerGoodsDetailService.class)) {
            CoreRegistry.register(SellerGoodsDetailService.class, SellerGoodsDetailLoader.class);
        }
        if (!CoreRegistry.isRegistered(ISellerStoreHomePageRequest.class)) {
            CoreRegistry.register(ISellerStoreHomePageRequest.class, SellerStoreHomePageModel.class);
        }
        if (!CoreRegistry.isRegistered(ISellerBindRequest.class)) {
            CoreRegistry.register(ISellerBindRequest.class, SellerBindPresenter.class);
        }
        if (!CoreRegistry.isRegistered(AskInfoRequester.class)) {
            CoreRegistry.register(AskInfoRequester.class, AskInfoRequesterImpl.class);
        }
        if (!CoreRegistry.isRegistered(OfflineBillingApi.class)) {
            CoreRegistry.register(OfflineBillingApi.class, OfflineBillingApiImpl.class);
        }
        // A new service is added as one more guarded pair. Its implementation class has to extend
        // BaseCoreClient to satisfy register's signature. It also needs a no-argument constructor,
        // because CoreRegistry.getCore builds it with newInstance.
        if (!CoreRegistry.isRegistered(StockOrderPresenter.class)) {
            CoreRegistry.register(StockOrderPresenter.class, StockOrderPresenterImpl.class);
        }
    }


    public static void registerSubscriber(Object subscriber) {
        if (subscriber != null) {
            if (subscriber instanceof ICoreClient) {
            }
            Method[] methods = null;
            Method method = null;
            SubscribeEvent annotation = null;
            Class clazz = subscriber.getClass();
            if (clazz != null) {
                // getDeclaredMethods returns only methods declared in the object's own runtime
                // class, so annotated methods inherited from a superclass are not found. It also
                // returns non-public methods, but post invokes without setAccessible, so calls to
                // those end in IllegalAccessException inside post's catch.
                methods = clazz.getDeclaredMethods();
                for (int i = 0; i < methods.length; i++) {
                    method = methods[i];
                    // getAnnotation sees SubscribeEvent only because it has RUNTIME retention.
                    annotation = method.getAnnotation(SubscribeEvent.class);
                    if (annotation != null) {
                        Class eventClass = annotation.eventClass();
                        if (eventClass != null) {
                            addSubscriber(subscriber, eventClass);
                            // Methods are stored by name regardless of eventClass. If one object
                            // subscribes to both A and B, a post to A can reach a method whose
                            // annotation named B when the names match.
                            addMethod(subscriber, method);
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the event's set on first use. Being a HashSet, membership follows the subscriber's
     * equals and hashCode. Two registrations of one object, or of two equal objects, give a single
     * entry and one call per post.
     */
    private static void addSubscriber(Object subscriber, Class<?> eventClass) {
        Set<Object> subscribers = subscribersByEvent.get(eventClass);
        if (subscribers == null) {
            subscribers = new HashSet<>();
            subscribersByEvent.put(eventClass, subscribers);
        }
        subscribers.add(subscriber);
    }

    /**
     * Creates the subscriber's name map on first use; the outer map is keyed by the subscriber
     * object, so its equals and hashCode decide identity here too.
     */
    private static void addMethod(Object subscriber, Method method) {
        Map<String, Method> methods = methodsByObject.get(subscriber);
        if (methods == null) {
            methods = new HashMap<>();
            methodsByObject.put(subscriber, methods);
        }
        // Same-named methods overwrite each other. With two annotated overloads of onLoaded, only
        // the one getDeclaredMethods lists last is kept, and that order is not specified.
        methods.put(method.getName(), method);
    }

    /**
     * Removes the object from every event's set and drops its method map. Emptied sets stay in
     * subscribersByEvent under their event class. Null and never-registered objects change
     * nothing.
     */
    public static void unregister(Object subscriber) {
        if (subscriber != null) {
            for (Set<Object> subs : subscribersByEvent.values()) {
                subs.remove(subscriber);
            }
            methodsByObject.remove(subscriber);
        }
    }

    // 需要注意,可能因为cache导致的内存空间持有
    public static void post(Class<? extends ICoreClient> eventClass, String methodName, Object... objects) {
        // The ICoreClient bound on eventClass means only subscriptions whose annotation named an
        // ICoreClient subtype can ever be reached, although the annotation itself accepts any
        // class.
        if (eventClass == null || methodName == null || methodName.length() == 0) {
            return;
        }
        // Lookup is by exact class: a post for a subinterface does not reach subscribers of its
        // parent interface, nor the reverse.
        Set objs = subscribersByEvent.get(eventClass);
        if (objs != null) {
            // Iterates a copy, so a handler may register or unregister subscribers during dispatch
            // without a ConcurrentModificationException on the live set. Objects added meanwhile
            // wait for the next post. An object unregistered by an earlier handler is still in the
            // copy but is skipped, because its method map is already gone.
            Set temp = new HashSet(objs);
            for (Object obj : temp) {
                // Caught per subscriber, so one handler's failure does not keep the rest from the event.
                try {
                    Map<String, Method> methods = methodsByObject.get(obj);
                    if (methods != null) {
                        Method eventMethod = methods.get(methodName);
                        // Matches on name and argument count only. post(A.class, "onLoaded", "x")
                        // has one argument and reaches onLoaded(String), while post(A.class,
                        // "onLoaded") passes an empty array and skips it silently. Wrong argument
                        // types are left to invoke, which throws IllegalArgumentException.
                        if (eventMethod != null && eventMethod.getParameterTypes() != null && eventMethod.getParameterTypes().length == objects.length) {
                            // Runs synchronously on the thread that called post. The handler's
                            // return value is discarded, and an exception it throws arrives
                            // wrapped in InvocationTargetException.
                            eventMethod.invoke(obj, objects);
                        }
                    }
                } catch (Throwable t) {
                    // Only printed; post returns normally and gives the caller no sign that any
                    // handler failed.
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Delegates to CoreRegistry.getCore. The first call for an interface builds its
     * implementation, and later calls return that cached object. Without a prior registerAllCores,
     * or another register for the interface, it throws IllegalArgumentException.
     */
    public static <T extends CoreService> T getCoreService(Class<T> clazz) { return CoreRegistry.getCore(clazz); }
}
