/*
 * Holds the app's shared constants and server addresses: integer codes, string keys, local storage
 * paths, and one static method per server endpoint. A base URL is read once at class load from
 * shared preferences into SERVER_PATH1, falling back to a string resource, and only ZIXUN_URL is
 * built from it. Every endpoint method instead prefixes SERVER_PATH. SERVER_PATH starts empty and
 * changes only through setPath or direct assignment, so it must be set before endpoint methods are
 * called. Static initializers read application resources, so the application context has to exist
 * before this class is first touched.
 */
package com.library.secretary.base;

import android.os.Environment;

import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.entity.MemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * No instance state exists; static initializers run in declaration order on first access, so
 * SERVER_PATH1 already holds its value when ZIXUN_URL reads it further down.
 */
public class BaseConfig {

    /**
     * Integer type codes grouped by context. Values overlap between groups: FUWU and XUEYA are
     * both 1, XUETANG and PINGJIA both 2, WEIGHT and ORDERAD both 0, QUESTIONITEM and
     * UPDATEPERSION both 7. A code is therefore only meaningful when compared within its own
     * group.
     */
    public static final int FUWU = 1;// 服务
    public static final int XUEYA = 1;// 血压
    public static final int XUETANG = 2;// 血糖
    public static final int WEIGHT = 0;// 体重
    public static final int YUYUE = 3;
    public static final int PINGJIA = 2;
    public static final int ACCOMPANY = 4;// 陪伴
    public static final int CATER = 5;// 餐饮
    public static final int MYITEM = 6;// 我的项目
    public static final int QUESTIONITEM = 7;// 问题
    public static final int ORDERAD = 0;// 订单广告
    public static final int TOPINGJIA = 11;//评价页面

    // 文件路径
    public static final String MSGPICTURE = "Pictrues";
    public static final String IMAGE_FILE_NAME = "icon.png";
    public static final String MEMBER_FILE_NAME = "member";
    // 默认照片路径
    public static final String MY_ICON = Environment.getExternalStorageDirectory() + "/library/";
    // 家庭本地头像路径
    public static final String LOCALMEMBERPATH = Environment.getExternalStorageDirectory() + "/library/";

    // action
    public static final String FUWUACTION = "fuwu_action";
    public static final String HEALTHACTON = "health_action";
    public static final String MYFUWUMEMBERACTION = "myfuwumember_action";
    public static final String MYHEALTHMEMBERACTION = "myhealthmember_action";
    public static final String MYHEALTHMEMBERDATEACTION = "myhealthmemberdata_action";
    // id
    public final static String DEVICE_IMEI_NUM = "123456789012311";
    /**
     * One list shared by the whole process through this static field; it starts empty on each
     * process start. It is a plain ArrayList with no locking here, so any code that fills or
     * clears it changes what every other reader sees.
     */
    public static List<MemberBean> memberList = new ArrayList<>();

    // 从sharepreference中获取base路径，无效时使用默认路径
    public static String getBaseServerPath() {
        // If CeleryToolsUtils.isBaseUrl rejects the stored value, the SERVER_PATH string resource
        // is returned instead. That lookup needs MyApplication.getContext() to be ready, because
        // this method also runs during static initialization.
        String baseUrl = CelerySpUtils.getString("sp_celery_base_url");
        return CeleryToolsUtils.isBaseUrl(baseUrl)
                ? baseUrl : MyApplication.getContext().getString(R.string.SERVER_PATH);
    }


    /**
     * Evaluated once when the class loads, so a base URL saved to preferences afterwards is not
     * seen here until the process starts again. Only ZIXUN_URL reads this field; the endpoint
     * methods use SERVER_PATH.
     */
    public static String SERVER_PATH1 = getBaseServerPath();
    // 修改后base路径
    public static String SERVER_PATH = "";
    public static String WEIXINMSG = "";
    // 默认的orgPk
    public static String PKORG = "SP_pkOrg";
    public static final int SHOWCITY = 0;
    public static final int SHOWNOCITY = 1;
    // pop函数
    public static final String ADD = "add";
    public static final String EDIT = "edit";
    public static final String AADDRESS = "address";
    public static final String REGISTER = "register";
    public static final String TOFORGETPWD = "forgetpwd";
    public static final String MYMEMBERRECIVER = "mymember_reciver";
    public static final String RESULTEXIT = "exit";
    /**
     * Absolute address with its own fixed host, so it does not follow SERVER_PATH. UPDATEVERSION
     * and CHECKVERSIONUPDATE build the same api/messagemanagement/query path on the configured
     * base instead.
     */
    public static final String QUERYPATH = "http://home.service.example/api/messagemanagement/query";
    // 自动续费
    public static final String PAYOVER = "payover";
    public static final String PAYTIMEOVER = "payno";
    // EditAddressActivity中编辑以后重新请求地址列表
    public static final String EDITRECIVER = "edit_reciver";
    // EditMemberActivity中更新本地的家庭成员信息（头像和姓名）
    public static final String EDITICONPERSION = "edit_persionicon_revicer";
    public static final String EDITPERSIONRECIVER = "edit_persion_reciver";
    // 编辑自己的信息
    public static final int UPDATEPERSION = 7;
    // 定义是跳转到我的留言还是编辑留言
    public static final int TOMYMSG = 0;
    // 陪伴项目中跳转至家庭成员页面
    public static final int TODETAILSMESMBER = 10;
    // 跳转到新建账户页面
    public static final int TOREGISTER = 9;
    /**
     * These request-style codes each hold a distinct value in this set: TOMYMSG 0, PICK_PICTURE 1,
     * TAKE_PHOTO 2, and so on up to TODETAILSMESMBER 10 and TOEDITMEMBER 12. The value 11 is free
     * among them but TOPINGJIA already uses it, so check both groups before adding a code.
     */
    public final static int TAKE_PHOTO = 2;
    // 裁剪
    public final static int RESIZE_REQUEST_CODE = 3;
    public final static int ADDADDRESS = 4;
    public final static int ADDMEMBER = 5;
    public final static int ADDMEMBERTOADDADRESS = 6;
    public final static int FUWUADDRESS = 8;
    public final static int TOEDITMEMBER = 12;
    public static String SERVER_PATH_WEIBO = "http://weibo.com/u/1234567890";
    /**
     * Read from a string resource through MyApplication.getAppContext() during class
     * initialization, while SERVER_PATH1 goes through getContext(). It is not final, so other code
     * can reassign it.
     */
    public static String DAFENURL = MyApplication.getAppContext().getString(R.string.upLoadUrl);
    /**
     * 选择图片的requestCode
     */
    public final static int PICK_PICTURE = 1;

    /**
     * Sets the base for every endpoint method. The base is prefixed with no separator, so it must
     * end with "/": with "x/", GETMSG() returns "x/api/appuser/me", but with "x" it returns
     * "xapi/appuser/me". Passing null makes Java string concatenation produce results starting
     * with "null".
     */
    public static void setPath(String path) {
        SERVER_PATH = "";
        SERVER_PATH = path;
    }

    /**
     * Final and built from SERVER_PATH1 at class load, so it keeps pointing at that first base and
     * ignores setPath.
     */
    public final static String ZIXUN_URL = SERVER_PATH1 + "assets/evvirio/mobile/news/index.html";

    /**
     * 支付页面
     */
    public static final String PAYPATH() {
        // Equals WX_PAY() followed by "app"; both read SERVER_PATH when called.
        return SERVER_PATH + "api/wechat/placeOrder/app";
    }

    /**
     * 注册页面
     */
    public static String REGISTERORFORGET() {
        // Declared without final, unlike most of its siblings, so a subclass could hide it with
        // its own static method. Calls written as BaseConfig.REGISTERORFORGET() still resolve to
        // this one, because static calls bind to the named class.
        return SERVER_PATH + "api/register/submit";
    }

    public static final String GETCODE() {
        return SERVER_PATH + "api/register/getvalidatecode";
    }

    /**
     * 睡眠质量
     */
    public static final String SLEEPQUALITY() {
        return SERVER_PATH + "api/sleepmonitor/sleepquality";
    }

    /**
     * 登录页面
     */
    public static String LOGIN() {
        // Like LOGOUT, this path sits at the base root rather than under api/. The base passed to
        // setPath must therefore be the site root and not an api/ prefix, or the other methods
        // would double that segment.
        return SERVER_PATH + "j_spring_security_check";
    }

    /**
     * 退出
     */
    public static final String LOGOUT() {
        return SERVER_PATH + "j_spring_security_logout";
    }

    /**
     * 获取个人信息
     */
    public static String GETMSG() {
        return SERVER_PATH + "api/appuser/me";
    }

    // 上传头像
    public static final String UPLOADICON() {
        return SERVER_PATH + "api/appuser/upload";
    }

    // 上传家庭成员头像
    public static final String UPLOADMEMBERICON() {
        return SERVER_PATH + "api/member/upload";
    }

    // 轮播图
    public static final String QUERYBANNER() {
        return SERVER_PATH + "api/banner/queryall";
    }

    // 健康检查项目
    public static final String HEALTHINSPECTION() {
        return SERVER_PATH + "api/servicetype/query";
    }

    // 查询家庭成员列表
    public static final String GETMEMBERLIST() {
        return SERVER_PATH + "api/member/querymemberbypersonal";
    }

    // 查询家庭成员
    public static final String GETMEMBERLIST2() {
        return SERVER_PATH + "api/membermemorial/querymember";
    }

    // 查询智能通讯录所有家庭成员
    public static final String GETSMARTMEMBERLIST() {
        return SERVER_PATH + "api/contactaddress/member/querybyappuser";
    }

    // 家庭成员类型列表
    public static final String queryAppUserFamily() {
        return SERVER_PATH + "api/member/queryAppUserFamily";
    }

    // 查看SOS
    public static final String GETSOSINFO() {
        return SERVER_PATH + "api/record/querysmartbutton";
    }

    /**
     * Returns the same path as MEMDVC. Each method holds its own literal, so editing one does not
     * update the other.
     */
    public static final String GETSMARTSOSINFO() {
        return SERVER_PATH + "api/messageflow/querybymemdvc";
    }

    // 智能功能（绑定地址）
    public static final String UBBINDSMARTHELP() {
        // Ends with a slash, so callers append the next segment. SMART_BIND_ADDRESS extends this
        // same prefix with bind/.
        return SERVER_PATH + "api/memberddeviceaddress/smartmonitor/";
    }

    /**
     * 获取会员的近期健康情况列表(有分页)
     */
    public static final String JIANKANGLIST() {
        return SERVER_PATH + "api/report/querymembernew";
    }

    // 活动报名
    public static final String ACTIVITYSGIN() {
        return SERVER_PATH + "api/activitysignup/signup";
    }

    // 取消报名
    public static final String SETSIGNUP() {
        return SERVER_PATH + "api/activitysignup/cancel";
    }


    /**
     * 获取智能软件设置
     */
    public static final String SETUP() {
        // SETUP, LOCATION and NEWREMIND return identical strings, and so do REMIND and
        // DELETEREMIND. Any difference between those requests comes from what callers append or
        // how they send them, not from these methods.
        return SERVER_PATH + "api/memberdevice/assistant/";
    }

    /**
     * 获取智慧守护手表设置
     */
    public static final String WATCH_SETUP() {
        return SERVER_PATH + "api/zetwatch/appqueryone";
    }

    //删除多个提醒
    public static final String DELETEREMIND() {
        return SERVER_PATH + "api/memberdevice/assistant/remind/";
    }

    // 充值记录
    public static final String CHONGZHIJILU() {
        return SERVER_PATH + "api/accountflow/query";
    }

    // 服务商根据微服务点的名称查询对应的服务
    public static final String SERVICECLASS() {
        return SERVER_PATH + "api/serviceclass/queryallbyservicepoint";


    }

    // 服务商根据微服务点的名称查询对应的服务,nanhai
    public static final String SERVICECLASS_NANHAI() {
        return SERVER_PATH + "api/serviceclass/querytoorg";
    }


    // 绑定
    public static final String BOUND() {
        return SERVER_PATH + "api/inteligentframe/";
    }

    // 服务类型图标
    public static final String IMAGESERVICE() {
        // Ends in "logo_", so the caller appends an identifier to form the file name. The picture
        // methods further down that end in "_" work the same way.
        return SERVER_PATH + "api/attachment/iconmanagement_ServiceType/logo_";
    }

    //判断智能相框是否绑定
    public static final String ISBOUND() {
        return SERVER_PATH + "api/frameuser/";
    }


    // 通过二维码进入home  page
    public static final String SMARTTWOWEIMA() {
        return SERVER_PATH + "api/smartmonitor/";
    }

    public static final String REMIND() {
        return SERVER_PATH + "api/memberdevice/assistant/remind/";
    }

    public static final String ADDRESSAll() {
        return SERVER_PATH + "api/contactaddress/querybyappuser";
    }

    public static final String XUNJIAN() {
        return SERVER_PATH + "api/phyexamreport/querybymember";
    }

    // 定位提交url
    public static final String LOCATION() {
        return SERVER_PATH + "api/memberdevice/assistant/";
    }

    // 智慧守护手表手表定位
    public static final String WATCH_LOCATION() {
        return SERVER_PATH + "api/ztewatch/";
    }

    // 智能双向交互url
    public static final String MEMDVC() {
        return SERVER_PATH + "api/messageflow/querybymemdvc";
    }

    // 应答sos
    public static final String UPLODESOS() {
        return SERVER_PATH + "api/record/querybysos";
    }

    // 新建提醒
    public static final String NEWREMIND() {
        return SERVER_PATH + "api/memberdevice/assistant/";
    }

    // 解除绑定
    public static final String REMOVEBINDING() {
        return SERVER_PATH + "api/memberdevice/";
    }

    // 查询获取此设备的所所有家庭成员
    public static final String GETORG() {
        return SERVER_PATH + "api/memberdevice/querywithframe";
    }

    // 解绑手表
    public static final String REMOVEWATCH() {
        return SERVER_PATH + "api/ztewatch/unbind";
    }

    // 设置 sos保存
    public static final String SAVE_SOS() {
        return SERVER_PATH + "api/assistantbiz/setsos/";
    }

    // sos紧急呼叫 save_watch_with_phone
    public static final String SAVE_WATCH_PHONE() {
        return SERVER_PATH + "api/ztewatch/savewatchwithsos";
    }

    // 设置 help保存
    public static final String SAVE_HELP() {
        return SERVER_PATH + "api/assistantbiz/sethelp/";
    }

    // 查询老人所绑定的所有设备，以及网关 meberdevice_url
    public static final String MEMBERDEVICE_URL() {
        return SERVER_PATH + "api/memberdevice/";
    }

    //更改个人通讯录信息
    public static final String UPDATEADDRESS() {
        return SERVER_PATH + "api/contactaddress/update";
    }

    //查看所有活动
    public static final String ACTIVITYLIST() {
        return SERVER_PATH + "api/activity/queryactivitybyuser";
    }

    //保存纪念详情
    public static final String MEMORIALDETAIL() {
        return SERVER_PATH + "api/memorialdetail/save";
    }

    public static final String MEMORIALDETAIL_QUERY() {
        return SERVER_PATH + "api/memorialdetail/query";
    }


    //活动具体报名人员
    public static final String ACTIVITYCONTENT() {
        return SERVER_PATH + "api/activity/querysignupmember";
    }

    //服务机构企业相册
    public static final String ORGPHOTO() {
        return SERVER_PATH + "api/attachment/agencyphoto/";
    }


    //更改辅助功能的状态
    public static final String STATUS() {
        return SERVER_PATH + "api/assistant/";
    }

    //添加家庭成员
    public static final String ADDMEMBERLIST() {
        return SERVER_PATH + "api/member/addmember";
    }

    //删除家庭成员
    public static final String DELETEMEMBER() {
        // Returns only the api/member/ prefix; which member and which action are addressed depends
        // entirely on what the caller appends.
        return SERVER_PATH + "api/member/";
    }

    //修改家庭成员信息
    public static final String EDITMEMBER() {
        return SERVER_PATH + "api/member/updatemember";
    }

    //根据pk值获取家庭成员详细信息
    public static final String QUERYMEMBERDETAILSBYID() {
        return SERVER_PATH + "api/member/query";
    }


    //获取家庭成员头像
    public static final String GETICON() {
        return SERVER_PATH + "api/attachment/personalphoto/";
    }

    //获取个人头像
    public static final String GETPERSONICON() {
        return SERVER_PATH + "api/attachment/userphoto/";
    }

    //修改个人信息
    public static final String UPDATEPERSON() {
        return SERVER_PATH + "api/commonuser/update";

    }

    //预定
    public static final String APPOINT() {
        return SERVER_PATH + "api/bespeak/appoint";
    }

    //添加视频记录
    public static final String INITCALL() {
        return SERVER_PATH + "api/videocallrecord/initcall";
    }

    // 查询发布订单中的发布内容
    public static final String QUERYBYADDRESS() {
        return SERVER_PATH + "api/servicepackage/querybyaddress";
    }

    // 设置默认联系人
    public static final String SETDEFAULTADDRESS() {
        return SERVER_PATH + "api/contactaddress/";
    }

    // 删除联系人
    public static final String REMOVEADDRESS() {
        return SERVER_PATH + "api/contactaddress/remove";
    }

    // 查询联系人信息
    public static final String QUERYBYADDRESS2() {
        return SERVER_PATH + "api/contactaddress/queryname";
    }

    // 添加联系人
    public static final String ADDADDRESS() {
        // Shares its name with the int ADDADDRESS code. Java keeps fields and methods in separate
        // namespaces, so ADDADDRESS is 4 while ADDADDRESS() is this path. ADDRESS() returns the
        // same string.
        return SERVER_PATH + "api/contactaddress/add";
    }

    // 查询个人信息中订单信息
    public static final String QUERYPURCHASEDETAILS() {
        return SERVER_PATH + "api/serpointsertyperelation/querybyservicetype";
    }

    // 查询订单信息中的订单列表
    public static final String QUERYPURCHASEDETAILS1() {
        return SERVER_PATH + "api/serpointsertyperelation/queryone";
    }

    // 查询订单信息中的订单列表
    public static final String QUERYSERVICELIST() {
        return SERVER_PATH + "api/perorder/querypreorder";
    }

    // 查询代评价的列表
    public static final String QUERYPREORDERBYEVALUATE() {
        return SERVER_PATH + "api/perorder/querypreorderbyevaluate";// 我的评价
    }

    // 查询订单的详情
    public static final String QUERYSERVICEONE() {
        return SERVER_PATH + "api/memberservicesigning/queryone";
    }

    // 解绑更新视频记录
    public static final String UPDATERECORD() {
        return SERVER_PATH + "api/videocallrecord/updaterecord";
    }

    // 查询预约记录
    public static final String QUERYRECORDER() {
        return SERVER_PATH + "api/bespeak/queryme";
    }

    // 产品一期套餐列表
    public static final String QUERYOWNSERVICE() {
        return SERVER_PATH + "api/perorder/queryservicepackage";
    }

    // 新版新建联系人
    public static final String ADDRESS() {
        return SERVER_PATH + "api/contactaddress/add";
    }

    // 新版查询收起信息（新）
    public static final String QUERYADDRESS() {
        return SERVER_PATH + "api/contactaddress/queryname";
    }

    // 新版删除收件信息
    public static final String DELETEADDRESS() {
        return SERVER_PATH + "api/contactaddress/remove";
    }

    // 查询套餐的图片接口
    public static final String GETTAOCANPICTURE() {
        return SERVER_PATH + "api/attachment/servicepackage/servicePackagePhoto_";
    }

    // 查询预约界面的图片接口
    public static final String GETTAOCANPICTURE1() {
        return SERVER_PATH + "api/attachment/servicepackage/servicePackagePhoto1_";
    }

    // 查询服务类型图片
    public static final String GETSERVICEICON() {
        return SERVER_PATH + "api/attachment/servicetype/typePicture_";
    }

    // 查询服务类型图片----新
    public static final String GETSERVICEICON1() {
        return SERVER_PATH + "api/attachment/servicetype/typePicture2_";
    }

    // 查询营销套餐的图片-new
    public static final String GETSERVICEPACKAGEICON() {
        // Has no trailing underscore, unlike GETTAOCANPICTURE and GETTAOCANPICTURE1. Appending an
        // id here yields a different name from appending it to those methods.
        return SERVER_PATH + "api/attachment/servicepackage/servicePackagePhoto";
    }

    // 服务上查询收获地址
    public static final String ADDRESSTOFUWUSHANG() {
        return SERVER_PATH + "api/contactaddress/queryorgbyaddress";
    }

    // 服务上查询服务套餐
    public static final String FUWUSHANGTOTYPE() {
        return SERVER_PATH + "api/contactaddress/querytypebyorg";
    }

    // 反馈
    public static final String FEEDBACK() {
        return SERVER_PATH + "api/suggestion/savesuggestion";
    }

    // 我的点赞
    public static final String MYISPRAISE() {
        return SERVER_PATH + "api/order/querybydate";
    }

    // 版本更新
    public static final String UPDATEVERSION() {
        return SERVER_PATH + "api/messagemanagement/query";
    }

    // 微信支付方式更改个人信息
    public static final String UPDATE() {
        return SERVER_PATH + "api/commonuser/update";
    }

    // 查看机构详细信息
    public static final String ORGANIZATION() {
        return SERVER_PATH + "api/organization/query";
    }

    // 快讯
    public static final String GETHEALTHNEWS() {
        return SERVER_PATH + "api/healthexamdata/query";
    }

    // 个人健康最新数据
    public static final String HEALTHEXAMDATA() {
        return SERVER_PATH + "api/healthexamdata/querynewdatabymember";
    }

    // 查询小区
    public static final String GETXIAOQU() {
        return SERVER_PATH + "api/communitydata/query";
    }

    // 根据图文id获取资讯详情
    public static final String GETHEALTHNEWDTAILS() {
        return SERVER_PATH + "api/healthexamdata/querypicture";
    }

    // 添加健康数据
    public static final String ADDHEALTH() {
        return SERVER_PATH + "api/examdata/add";
    }

    // 评价
    public static final String SUBMITPRIASE() {
        return SERVER_PATH + "api/order/submitevaluate";
    }

    // 更改手机号
    public static final String MODIFYPHONE() {
        return SERVER_PATH + "api/user/changephone";
    }

    // 创建订单
    public static final String CREATEORDER() {
        return SERVER_PATH + "api/preorder/createpreorder";
    }

    // 创建订单之后就支付啦
    public static final String TOPAY() {
        return SERVER_PATH + "api/perorder/payment";
    }

    // 根据服务类型查询套餐
    public static final String GETYUYUETAOCAN() {
        return SERVER_PATH + "api/servicepackage/querybyservicetype";
    }

    // 健康检查项目巡检
    public static final String HEALTHHTML() {
        return SERVER_PATH + "api/phyexamreport/gethtml";
    }

    // 查询绑定的机构
    public static final String GETSmartHelp() {
        return SERVER_PATH + "api/memberddeviceaddress/querybindbyuser";
    }

    // 新版给老人发送信息
    public static final String SENDMSG() {
        return SERVER_PATH + "api/message/save";
    }

    // 查询成员记录
    public static final String QUERYRECORD() {
        return SERVER_PATH + "api/record/querybymember";
    }

    // 查看该家庭成员所有的健康数据图, 第二版
    public static final String HEALTHRECORDERHTML() {
        // Ends in an empty member query value that the caller completes. With member 42 the result
        // is SERVER_PATH plus "assets/library/mobile/app/record.html?member=42".
        return SERVER_PATH + "assets/library/mobile/app/record.html?member=";
    }

    // 查询问题
    public static final String QUERYQUESTION() {
        return SERVER_PATH + "api/faq/queryall";
    }

    // 检查版本更新
    public static final String CHECKVERSIONUPDATE() {
        return SERVER_PATH + "api/messagemanagement/query";
    }

    //绑定设备
    public static final String BOUND_DEVICE_URL() {
        // The device segment is fixed text, so every call yields the same device path regardless
        // of DEVICE_IMEI_NUM.
        return SERVER_PATH + "api/memberdevice/123456789012311/bind";
    }

    //绑定智能按钮
    public static final String BOUND_BUTTON_URL() {
        return SERVER_PATH + "api/smartbutton/bind";
    }

    //保存手表电话
    public static final String SAVEWATCHWITHPHONE() {
        return SERVER_PATH + "api/ztewatch/savewatchwithphone";
    }

    // 保存手表名称
    public static final String SAVE_WATVH_NAME() {
        // Returns the same api/ztewatch/ prefix as WATCH_LOCATION; the two requests can differ
        // only in what callers append or how they send it.
        return SERVER_PATH + "api/ztewatch/";
    }

    public static final String BOUND_WATCH() {
        return SERVER_PATH + "api/ztewatch/savewatchwithmember";
    }

    //移动护理 绑定手表 查询
    public static final String QUERYWATCH() {
        return SERVER_PATH + "api/ztewatch/querywatch";
    }

    // 新的家庭成员
    public static final String SAVE_MEMORIAL() {
        return SERVER_PATH + "api/membermemorial/savememorial";
    }

    // 讣告
    public static final String MEMORIALOBITUARY() {
        return SERVER_PATH + "api/memorialobituary/save";
    }

    // 删除墓碑
    public static final String DELETE_TOMBSTONE(int id) {
        // The only endpoint method taking an argument. The int is joined by string concatenation,
        // so id 7 gives SERVER_PATH plus "api/membermemorial/7/delete", and a negative id keeps
        // its minus sign.
        return SERVER_PATH + "api/membermemorial/" + id + "/delete";
    }

    // 查询纪念
    public static final String MEMBERMEMORIAL() {
        return SERVER_PATH + "api/membermemorial/query";
    }

    // 查询手表里面的信息
    public static final String QUERY_MEMSTEPS() {
        return SERVER_PATH + "api/memdevicemem/querymemsteps";
    }

    // 查询服务包的服务类型
    public static final String SERVPACKSERVTYPERELATION() {
        return SERVER_PATH + "api/servpackservtyperelation/queryapp";
    }

    public static final String QUERYAPPSERVICEPACKAGE() {
        return SERVER_PATH + "api/serviceproviderservicetype/queryappservicepackage";
    }

    // 移动护理计步页面
    public static final String STEPS_URL() {
        // Shares the assets/evvirio/mobile prefix with ZIXUN_URL but reads SERVER_PATH at call
        // time, while ZIXUN_URL stays on the base fixed at class load.
        return SERVER_PATH + "assets/evvirio/mobile/countstep/index.html";
    }

    // 级联删除订单
    public static final String DELETE_ORDER() {
        return SERVER_PATH + "api/preordercancel/cancel";
    }

    // 充值记录
    public static final String CHONGZHIQUEREN2() {
        // Same path as CHONGZHIJILU; ADD_HEALTH_DATA_URL and ADDHEALTH are another such pair.
        return SERVER_PATH + "api/accountflow/query";
    }

    // 充值确认
    public static final String CHONGZHIQUEREN() {
        return SERVER_PATH + "api/accountflow/saverecharge";
    }

    // 解除智能相框绑定
    public static final String REMOVE_BOUND_XK() {
        return SERVER_PATH + "api/inteligentframe/unbound";
    }

    // wx pay
    public static final String WX_PAY() {
        return SERVER_PATH + "api/wechat/placeOrder/";
    }

    //定位历史
    public static final String LOCATIONASSIS() {
        return SERVER_PATH + "api/location/assistant/querybydate";
    }

    // 绑定地址
    public static final String SMART_BIND_ADDRESS() {
        return SERVER_PATH + "api/memberddeviceaddress/smartmonitor/bind/";
    }

    // 支付宝通知
    public static final String ALI_NOTIFY_URL2() {
        return SERVER_PATH + "api/alipay/notify";
    }

    // 获取建议
    public static final String GET_HEALTH_SUGGEST_URL() {
        return SERVER_PATH + "api/health/advice";
    }

    // 提交健康数据
    public static final String ADD_HEALTH_DATA_URL() {
        return SERVER_PATH + "api/examdata/add";
    }

    // 查询机构
    public static final String QUERY_ORG_URL() {
        return SERVER_PATH + "api/servicepoint/searchservicepoint";
    }

    // 查询服务订单历史
    public static final String GET_SERVICE_HISTRYO_URL() {
        return SERVER_PATH + "api/memberservicecharge/queryorderrecord";
    }

    // 服务订单历史详情
    public static final String GET_SERVICE_ACCOUNT_DETAIL_URL() {
        return SERVER_PATH + "api/memberservicecharge/querypreorderdetail";
    }

    // 充值历史详情
    public static final String GET_CHARGE_DETAIL_URL() {
        return SERVER_PATH + "api/chargedetail/querydetail";
    }

    // 查询服务机构
    public static final String GET_SERVICE_POINTS_URL() {
        return SERVER_PATH + "api/organization/excludecloudsearch";
    }

    // 查询所有服务类型
    public static final String GET_SERVICE_CLASS_URL() {
        return SERVER_PATH + "api/serpointsertyperelation/queryall";
    }

    // 查询单一机构服务类型--南海版
    public static final String GET_SERVICE_CLASS_NH_URL() {
        return SERVER_PATH + "api/servicetype/orgservicetype";
    }

    // 服务类型背景
    public static final String GET_SERVICE_BG_URL() {
        // Same string as GETSERVICEICON, and GET_SERVICE_ICON_URL matches GETSERVICEICON1, so
        // edits to one of a pair do not carry over to the other.
        return SERVER_PATH + "api/attachment/servicetype/typePicture_";
    }

    // 服务类型图标
    public static final String GET_SERVICE_ICON_URL() {
        return SERVER_PATH + "api/attachment/servicetype/typePicture2_";
    }


    public static final String GET_MERCHANT_ALI_PAY_INFO() {
        return SERVER_PATH + "api/alipay/info/organization/";
    }


    // 查询支付交易信息
    public static final String GET_PAY_CONFIRM_URL() {
        return SERVER_PATH + "api/perorder/payconfirm";
    }

    // 查询成员体检数据
    public static final String GET_MEMBER_BP_DATA_URL() {
        return SERVER_PATH + "api/examdata/querymemberexamdata";
    }

    public static final String GET_SMART_CAMERA_HELP_URL() {
        return SERVER_PATH + "assets/evvirio/mobile/app/smartmonitorhelp.html";
    }


    // 根据pk查询家庭成员
    public static final String GETMEMBERNAME() {
        return SERVER_PATH + "api/member/querybypk";
    }

    // 与亲人的距离
    public static final String YUQNQULOCATION() {
        return SERVER_PATH + "api/memberlocation/querymemcurrentloc";
    }

    public static String GET_BLOOD_SUGAR_TYPE() {
        return SERVER_PATH + "api/ExamDataItem/query";
    }

}
