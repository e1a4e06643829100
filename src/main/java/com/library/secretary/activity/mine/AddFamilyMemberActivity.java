/*
 * Screen for creating a family member record or editing an existing one, chosen by the routed type
 * (1 add, 2 edit) or by the Intent action ("add" or "edit"). onCreate loads the existing member in
 * edit mode. initView then wires the form and fetches the organization's address list, and
 * initData builds the five relationship pages of the icon pager and fills the form from the loaded
 * member. Picker dialogs and child screens write birthday, area code, detail address, service
 * point and phone back into shared fields and views. Saving validates the form, builds a parameter
 * map and posts it, finishing with RESULT_OK on success.
 */
package com.library.secretary.activity.mine;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.CityBean;
import com.library.secretary.entity.mine.FamilyIconNickModel;
import com.library.secretary.entity.mine.FamilyMemberModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.PhoneUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.AddressDialog;
import com.library.secretary.widget.Date1Dialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.library.secretary.widget.RemarksDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/library/添加或者修改家人")
public class AddFamilyMemberActivity extends CeleryBaseActivity implements View.OnClickListener {
    private static final String TAG = "AddFamilyMemberActivity";
    private Context mContext;
    private RelativeLayout mContainer;
    private ViewPager mIconViewPager;
    private List<FamilyIconNickModel> mModelList;
    private EditText mFamilyName;
    private EditText mMemberId;
    private RadioGroup mSexGroup;
    private RadioButton mMaleRb;
    private RadioButton mFemaleRb;
    private ImageButton imageButtonLxr;
    private TextView mBirthTv, title_addMember;
    private EditText mPhoneNum;
    private TextView mFamilyOrg, mAddress_con;
    /**
     * Index of the current pager page. When the nickName is composed on save, it selects both the
     * custom label in mModelList and the default label in sModelList.
     */
    private int nickSelectedPosition = 0;
    /**
     * Intent action read in onCreate; "edit" or "add" select the mode alongside type.
     */
    private String mAction;
    /**
     * Service point primary key; -1 until it is loaded from the member or returned by the
     * organization picker.
     */
    private int mPkServicePoint = -1;
    /**
     * Request code shared by the organization and address pickers. onActivityResult tells them
     * apart by result code: 2 means an organization, RESULT_OK (-1) means an address.
     */
    public static final int CHOICE_ORG_REQUEST_CODE = 1;
    public static final int CHOICE_ORG_RESULT_CODE = 2;
    private FamilyMemberModel mFamilyMemberMode;
    /**
     * Primary key and version of the edited member; both are sent back in the edit request.
     */
    private int mPkPersonalInfo;
    private int mMemberVersion;
    private String mCode;// 修改家人获取地址编号
    private ListView listView;
    private MembersAdapter membersAdapter;
    /**
     * Detail address text returned by the address picker, sent as detailAddress when not empty.
     */
    private String sAddress; // 详细地址

    /**
     * Mode selector filled by the router injector: 1 means add, 2 means edit.
     */
    @Autowired
    public int type;
    /**
     * JSON of a FamilyMemberModel, used as the member to edit when type is 2.
     */
    @Autowired
    public String DataStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // ARouter 注入
        ARouter.getInstance().inject(this);
        mContext = AddFamilyMemberActivity.this;
        setContentView(R.layout.activity_add_amily_archives);
        Intent intent = getIntent();
        if (intent != null) {
            mAction = intent.getAction();
            Log.d(TAG, "mAction:" + mAction);
            // Edit mode is entered by either the "edit" action or type 2. Routed JSON takes
            // priority, and the serializable extra is the fallback for callers that start the
            // screen by action.
            if (TextUtils.equals("edit", mAction) || type == 2) {
                if (type == 2 && !TextUtils.isEmpty(DataStr)) {
                    mFamilyMemberMode = new Gson().fromJson(DataStr, FamilyMemberModel.class);
                } else {
                    mFamilyMemberMode = (FamilyMemberModel) intent.getSerializableExtra("KEY_FAMILY_MEMBER_MODEL");
                }
                // Keys, version and address identifiers are copied out now because the save and
                // picker paths read these fields rather than the model.
                mPkServicePoint = mFamilyMemberMode.getPkServicePoint();
                mPkPersonalInfo = mFamilyMemberMode.getPkPersonalInfo();
                mMemberVersion = mFamilyMemberMode.getPersonalVersion();
                mPkAddress = mFamilyMemberMode.getPkAddress();
                mCode = mFamilyMemberMode.getCode();
                Log.d(TAG, "mPkServicePoint:" + mPkServicePoint + "mPkPersonalInfo:" + mPkPersonalInfo
                        + "mMemberVersion:" + mMemberVersion);
            }

        }

        // initView must come first, because initData configures mIconViewPager and mContainer and
        // fills the views that initView looks up.
        initView();
        initData();
    }

    /**
     * Default relationship labels in page order. Unlike mModelList entries, these are never
     * renamed, so they supply the stable first half of the stored nickName.
     */
    private List<String> sModelList = new ArrayList<>();

    private void initData() {
        // Builds mModelList before the pager is set up, since the page limit and the adapter count
        // read its size.
        createFamilyIconNick();
        initViewPager();
    }

    private void initViewPager() {
        // Touches on the surrounding container are forwarded to the pager, so swipes that start
        // outside the centered page still change pages.
        mContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIconViewPager.dispatchTouchEvent(event);
            }
        });
        // With the limit equal to the page count (5), every page stays instantiated and none is
        // destroyed while swiping.
        mIconViewPager.setOffscreenPageLimit(mModelList.size());
        mIconViewPager.setPageMargin((int) getResources().getDimension(R.dimen.dp_20));
        membersAdapter = new MembersAdapter(mContext);
        mIconViewPager.setAdapter(membersAdapter);
        // Scales each page by its distance from the center; see ScalePageTransformer.
        mIconViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Registered before setUpViewValue, so that its setCurrentItem call updates
        // nickSelectedPosition and the default sex through onPageSelected.
        mIconViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "position:" + position);
                // Positions follow createFamilyIconNick: 1 and 3 are the grandmother and mother
                // pages, so choosing them checks female and every other page checks male. This
                // overwrites any sex the user picked earlier.
                nickSelectedPosition = position;
                // 奶奶、母亲默认女性
                if (position == 1 || position == 3) {
                    mFemaleRb.setChecked(true);
                } else {
                    mMaleRb.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the listener is attached, so restoring an edited member's page goes through
        // onPageSelected. The stored sex is applied afterwards and therefore wins over the page
        // default.
        setUpViewValue();
    }

    private void createFamilyIconNick() {
        // Page order here defines the indexes used by getIndexByNickName and onPageSelected: 0
        // grandfather, 1 grandmother, 2 father, 3 mother, 4 relatives and friends.
        mModelList = new ArrayList<>();
        FamilyIconNickModel grandpaModel = new FamilyIconNickModel(R.mipmap.jiankang_yeye_deep, "爷爷");
        FamilyIconNickModel grannyModel = new FamilyIconNickModel(R.mipmap.jiankang_nainai_deep, "奶奶");
        FamilyIconNickModel fatherModel = new FamilyIconNickModel(R.mipmap.jiankang_fuqin_deep, "父亲");
        FamilyIconNickModel motherModel = new FamilyIconNickModel(R.mipmap.jiankang_muqin_deep, "母亲");
        FamilyIconNickModel jiaQinModel = new FamilyIconNickModel(R.mipmap.jiankang_qinyou_deep, "亲友");
        mModelList.add(grandpaModel);
        mModelList.add(grannyModel);
        mModelList.add(fatherModel);
        mModelList.add(motherModel);
        mModelList.add(jiaQinModel);
        // The same labels are copied as plain strings because setFamilyNick may later rename the
        // model entries.
        sModelList.add(grandpaModel.getFamilyNick());
        sModelList.add(grannyModel.getFamilyNick());
        sModelList.add(fatherModel.getFamilyNick());
        sModelList.add(motherModel.getFamilyNick());
        sModelList.add(jiaQinModel.getFamilyNick());

    }

    private void initView() {
        findViewById(R.id.mine_cancle).setOnClickListener(this);
        findViewById(R.id.mine_save).setOnClickListener(this);
        findViewById(R.id.select_birth_rl).setOnClickListener(this);
        findViewById(R.id.select_address_rl).setOnClickListener(this);
        findViewById(R.id.family_org_rl).setOnClickListener(this);
        findViewById(R.id.rl_addAddress).setOnClickListener(this);
        mIconViewPager = (ViewPager) findViewById(R.id.viewPager);
        mFamilyName = (EditText) findViewById(R.id.edtext_shuzhangya);
        mMemberId = (EditText) findViewById(R.id.edtext_memberId);
        mSexGroup = (RadioGroup) findViewById(R.id.sexgroup);
        mMaleRb = (RadioButton) findViewById(R.id.family_sex_male_rb);
        mFemaleRb = (RadioButton) findViewById(R.id.family_sex_female_rb);
        imageButtonLxr = (ImageButton) findViewById(R.id.imageButtonLxr);
        imageButtonLxr.setOnClickListener(this);
        mBirthTv = (TextView) findViewById(R.id.family_birth_tv);
        mAddress_con = (TextView) findViewById(R.id.tv_address_con);
        title_addMember = (TextView) findViewById(R.id.title_addMember);
        mPhoneNum = (EditText) findViewById(R.id.family_phone_et);
        // Prefills the phone with the logged-in user's code. In edit mode setUpViewValue replaces
        // it with the member's phone, and in add mode an emptied field falls back to the same code
        // on save.
        if (MyApplication.getUserBean() != null && MyApplication.getUserBean().getCommonUser() != null) {
            mPhoneNum.setText(MyApplication.getUserBean().getCommonUser().getCode());
        }
        mFamilyOrg = (TextView) findViewById(R.id.family_org_text_tv);
        mContainer = (RelativeLayout) findViewById(R.id.container_rl);
        listView = (ListView) findViewById(R.id.listview_address);
        // Watches the ID-number field to derive the birthday; see textWatcher.
        mMemberId.addTextChangedListener(textWatcher);
        // Starts the address list request early; its result fills listView asynchronously.
        getAddressHttp();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /** 动态设置ListView的高度 */
    public void setListViewHeight(ListView listView) {
        // Inflates every row fresh with a null convertView, measures it unconstrained and sums the
        // heights, then adds one divider between each pair of rows. For example, 3 rows of 100 px
        // with a 2 px divider give 300 + 2 × 2 = 304 px, the height needed to show every row at
        // once.
        ListAdapter listAdapter = listView.getAdapter();
        // Returns without change when no adapter is set yet, as before the address request
        // succeeds.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 查询地址列表
     */
    private void getAddressHttp() {
        // 查询条件
        HashMap<String, String> maps = new HashMap<>();
        // fetchProperties is sent as a comma-separated property list; of the returned fields this
        // screen reads only detailAddress.
        maps.put("fetchProperties",
                "pkContactAddress,version,communityData.pkCommunityData,communityData.name,address.code,"
                        + "address.fullName,buildingNumber,unitNumber,detailAddress,longitude,"
                        + "latitude,addressStatus,deleteFlag");// fetchProperties

        // pkOrg is added only when the user has an organization.
        if (null != MyApplication.getUserBean().getCommonUser().getOrganization()) {
            maps.put("pkOrg", "" + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
        }

        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String string) {

                Log.d(TAG, string);
                try {
                    // Each address becomes an unselected AddresssBean holding just its detail
                    // text, and after the adapter is set the list is resized to its full height.
                    // Any exception during parsing is swallowed and leaves listView without a new
                    // adapter.
                    if (!TextUtils.isEmpty(string)) {
                        List<AddressBean> list = JsonUtils.getGson().fromJson(string, new TypeToken<List<AddressBean>>() {
                        }.getType());
                        List<AddresssBean> beanList = new ArrayList<AddresssBean>();
                        for (int i = 0; i < list.size(); i++) {
                            AddresssBean addresssBean = new AddresssBean();
                            addresssBean.isClicked = false;
                            addresssBean.Address = list.get(i).getDetailAddress();
                            beanList.add(addresssBean);
                        }
                        AddressAdapter adapter = new AddressAdapter(beanList);
                        listView.setAdapter(adapter);
                        setListViewHeight(listView);
                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void onError(int errorno, String strMsg) {
                Log.d(TAG, errorno + "");
            }

        };
        RequestManager requestManager = new RequestManager();
        // GET request through RequestManager; the parser receives either the response body or an
        // error number.
        requestManager.requestXutils(AddFamilyMemberActivity.this, BaseConfig.ADDRESSAll(), maps, HttpRequest.HttpMethod.GET,
                iResponseParser);
    }

    /**
     * 编辑家人时填充已有信息
     */
    private void setUpViewValue() {
        // Runs only in edit mode, when onCreate loaded a member; in add mode the form keeps its
        // defaults.
        if (mFamilyMemberMode != null) {
            title_addMember.setText("修改家人档案");
            String nickName = mFamilyMemberMode.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                // Stored nickName has the form "<default label>:;<custom label>", as built by the
                // save methods. The first part picks the page and the second restores the renamed
                // label. When there is no second part, split[1] throws, the exception is caught
                // and the page keeps its default label.
                String[] split = nickName.split(":;");
                if (split != null && split.length > 0) {
                    String nick = split[0];
                    int indexByNickName = getIndexByNickName(nick);
                    nickSelectedPosition = indexByNickName;
                    try {
                        mModelList.get(nickSelectedPosition).setFamilyNick(split[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "nick:" + nick + "indexByNickName:" + indexByNickName);
                    // Selecting the page fires onPageSelected, which also sets a default sex that
                    // the code below may overwrite.
                    mIconViewPager.setCurrentItem(indexByNickName);
                }
            }
            mFamilyName.setText(mFamilyMemberMode.getName());
            String sex = mFamilyMemberMode.getSex();
            Log.d(TAG, "sex=" + sex);
            // Matches the Chinese words for male and female; any other value leaves the sex chosen
            // by onPageSelected.
            if (TextUtils.equals("男", sex)) {
                mMaleRb.setChecked(true);
            } else if (TextUtils.equals("女", sex)) {
                mFemaleRb.setChecked(true);
            }
            mMemberId.setText(mFamilyMemberMode.getIdNumber());
            mBirthTv.setText(mFamilyMemberMode.getBirthday());
            mPhoneNum.setText(mFamilyMemberMode.getPhone());
            mFamilyOrg.setText(mFamilyMemberMode.getServicePointName());
            // mAddressCode is restored so the organization picker and the edit request use the
            // member's existing area code.
            mAddressCode = mFamilyMemberMode.getCode();
            // Area name and detail address are concatenated directly for display.
            mAddress_con.setText(mFamilyMemberMode.getAddress() + mFamilyMemberMode.getDetailAddress());
        }
    }

    /** 根据称呼获取头像位置 */
    private int getIndexByNickName(String nick) {
        // Maps a default label to its page index; empty or unrecognised labels fall back to 0, the
        // first page.
        int index = 0;
        if (TextUtils.isEmpty(nick) || TextUtils.equals("爷爷", nick)) {
            index = 0;
        } else if (TextUtils.equals("奶奶", nick)) {
            index = 1;
        } else if (TextUtils.equals("父亲", nick)) {
            index = 2;
        } else if (TextUtils.equals("母亲", nick)) {
            index = 3;
        } else if (TextUtils.equals("亲友", nick)) {
            index = 4;
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initView by view id.
        int id = v.getId();
        if (id == R.id.mine_cancle) {
            finish();
        } else if (id == R.id.mine_save) {
            submitMember();
        } else if (id == R.id.select_birth_rl) {
            Date1Dialog date1Dialog = new Date1Dialog(this, R.style.MyDialog1);
            date1Dialog.show();
            date1Dialog.setDate1Listener(new Date1Dialog.Date1Listener() {
                @Override
                public void getDate(int year, int month, int day) {
                    // Pads month and day to two digits, so a month of 3 becomes "03" while 12
                    // stays "12". The result has the yyyy-MM-dd shape that the save methods parse.
                    if (month < 10 && day < 10) {
                        mBirthTv.setText(year + "-0" + month + "-0" + day);
                    } else if (month < 10 && day >= 10) {
                        mBirthTv.setText(year + "-0" + month + "-" + day);
                    } else if (month >= 10 && day < 10) {
                        mBirthTv.setText(year + "-" + month + "-0" + day);
                    } else {
                        mBirthTv.setText(year + "-" + month + "-" + day);
                    }
                }
            });
        } else if (id == R.id.select_address_rl) {
            AddressDialog addressDialog = new AddressDialog(this, R.style.MyDialog);
            addressDialog.show();
            // Only the area code is stored from the chosen city.
            addressDialog.setAddresskListener(new AddressDialog.OnAddressCListener() {
                @Override
                public void onClick(CityBean cityBean) {
                    if (cityBean != null) {
                        Log.d(TAG, "code:" + cityBean.getCode() + "fullName:" + cityBean.getFullName());
                        mAddressCode = cityBean.getCode();
                    }
                }
            });
        } else if (id == R.id.family_org_rl) {
            // 选择服务机构
            Intent orgIntent = new Intent(mContext, ChoiceOrgActivity.class);
            // Passes the current area code to the organization picker, plus the member's service
            // point when editing.
            orgIntent.putExtra("KEY_FAMILY_ADDRESS_CODE", mAddressCode);
            if ("edit".equals(mAction) || type == 2) {
                if (mFamilyMemberMode != null) {
                    orgIntent.putExtra("KEY_SERVICE_POINT_PK", mFamilyMemberMode.getPkServicePoint());
                }
            }
            // Answered in onActivityResult with result code CHOICE_ORG_RESULT_CODE.
            startActivityForResult(orgIntent, CHOICE_ORG_REQUEST_CODE);
        } else if (id == R.id.imageButtonLxr) {
            // 选择联系人
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
        } else if (id == R.id.rl_addAddress) {
            // 选择地址
            Intent intent = new Intent(this, ChoiceAddressActivity.class);
            // Sends the current address key (0 when none was loaded) with request code 1. The
            // picker answers with RESULT_OK, so onActivityResult handles it in the address branch
            // rather than the organization branch.
            intent.putExtra("CODE_ADDRESS", mPkAddress);
            startActivityForResult(intent, CHOICE_ORG_REQUEST_CODE);
        }
    }

    /**
     * 保存添加会员
     */
    private void submitMember() {
        // Add is checked first, so add wins when both signals are present; when neither mode
        // matches, saving does nothing.
        if (TextUtils.equals("add", mAction) || type == 1) {
            Log.d(TAG, "新建会员");
            addCheckData();
        } else if (TextUtils.equals("edit", mAction) || type == 2) {
            Log.d(TAG, "修改会员");
            editCheckData();
        }
    }

    /**
     * 编辑
     */
    private void editCheckData() {
        // Composes "<default label>:;<current label>", taking both halves from the same page
        // index; setUpViewValue splits this back apart when editing.
        String nickName = sModelList.get(nickSelectedPosition) + ":;" +
                mModelList.get(nickSelectedPosition).getFamilyNick();
        String name = mFamilyName.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure with a toast: name, sex,
        // birthday, phone presence, phone format, then the optional ID number.
        if (TextUtils.isEmpty(name)) {
            T.showMsg(getApplicationContext(), "请输入名字!");
            return;
        }
        String sex = "";
        if (mMaleRb.isChecked()) {
            sex = "Male";
        } else if (mFemaleRb.isChecked()) {
            sex = "Female";
        }
        if (TextUtils.isEmpty(sex)) {
            T.showMsg(getApplicationContext(), "请选择性别!");
            return;
        }
        String birth = mBirthTv.getText().toString().trim();
        if (TextUtils.isEmpty(birth)) {
            T.showMsg(getApplicationContext(), "请选择生日!");
            return;
        }
        String phone = mPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.showMsg(getApplicationContext(), "手机号不能为空!");
            return;
        }
        if (!PhoneUtils.isChinaMobileNumber(phone)) {
            T.showMsg(getApplicationContext(), "请输入正确的手机号!");
            return;
        }
        // The ID number is optional, but when typed it must pass PhoneUtils.isIdNumber.
        if (!TextUtils.isEmpty(mMemberId.getText().toString())) {
            if (!PhoneUtils.isIdNumber(mMemberId.getText().toString())) {
                T.showMsg(getApplicationContext(), getString(R.string.qingshuruIsId));
                return;
            }
        }

        String address = sAddress;
        Log.d(TAG, "修改会员:"
                +"phone" + phone + "mPkAddress:" + mPkAddress + "name" + name + "sex" + sex + "birthday"
                + DateUtil.getMillsByTimeStr(birth, "yyyy-MM-dd")
                + "address.code" + mAddressCode + "detailAddress"
                + address + "pkServicePoint" + mPkServicePoint + "nickName" + nickName + "addresspkPersonalInfo" +
                mPkPersonalInfo + "version:" + mMemberVersion);
        // The dialog is created before the request and displayed right after it is queued; both
        // callbacks dismiss it.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在上传中...");
        HashMap<String, String> map = new HashMap<>();
        // Primary key and version identify the record being edited. The optional fields below are
        // added only when set, so an unset address key (0), an empty area code or an empty detail
        // address is left out.
        map.put("pkPersonalInfo", String.valueOf(mPkPersonalInfo));
        map.put("phone", phone);
        map.put("name", name);
        map.put("sex", sex);
        // Birthday is sent as the millisecond value DateUtil produces from the yyyy-MM-dd text.
        map.put("birthday", String.valueOf(DateUtil.getMillsByTimeStr(birth, "yyyy-MM-dd")));
        if (mPkAddress != 0) {
            map.put("address", String.valueOf(mPkAddress));
        }
        if (!TextUtils.isEmpty(mAddressCode)) {
            map.put("code", mAddressCode);
        }
        if (!TextUtils.isEmpty(address)) {
            map.put("detailAddress", address);
        }
        if (!TextUtils.isEmpty(mMemberId.getText().toString())) {
            map.put("idNumber", mMemberId.getText().toString());
        }
        if (null!=MyApplication.getUserBean().getCommonUser().getOrganization()) {
            map.put("pkOrg", ""+MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
        }

        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        map.put("version", "" + mMemberVersion);
        Log.d(TAG, "nickName=" + nickName);
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String string) {
                dialog.dismiss();
                Log.d(TAG, "string=" + string);
                // Success means the body parses to a non-null FamilyMemberModel, and the raw JSON
                // is then returned to the caller as "dataStr" with RESULT_OK. An empty body only
                // closes the dialog, and a parse error shows the failure toast.
                if (!TextUtils.isEmpty(string)) {
                    try {
                        FamilyMemberModel familyMemberModel = JsonUtils.getGson().fromJson(string, FamilyMemberModel.class);
                        if (familyMemberModel != null) {
                            T.showMsg(getApplicationContext(), "修改成功!");
                            Intent intent = new Intent();
                            intent.putExtra("dataStr", string);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            T.showMsg(getApplicationContext(), "修改失败!");
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        T.showMsg(getApplicationContext(), "修改失败!");
                    }
                }
            }

            @Override
            public void onError(int errorno, String strMsg) {
                // Errors only close the dialog; no message is shown.
                dialog.dismiss();
            }

        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(AddFamilyMemberActivity.this, BaseConfig.EDITMEMBER(), map, HttpRequest.HttpMethod.POST,
                iResponseParser);
        dialog.displayDialog(getSupportFragmentManager());
    }

    /**
     * 添加方法
     */
    private void addCheckData() {
        // Same "<default label>:;<current label>" format as in editCheckData.
        String nickName = sModelList.get(nickSelectedPosition) + ":;" +
                mModelList.get(nickSelectedPosition).getFamilyNick();
        String name = mFamilyName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.showMsg(getApplicationContext(), "请输入名字!");
            return;
        }
        String sex = "";
        if (mMaleRb.isChecked()) {
            sex = "Male";
        } else if (mFemaleRb.isChecked()) {
            sex = "Female";
        }
        if (TextUtils.isEmpty(sex)) {
            T.showMsg(getApplicationContext(), "请选择性别!");
            return;
        }
        String birth = mBirthTv.getText().toString().trim();
        if (TextUtils.isEmpty(birth)) {
            T.showMsg(getApplicationContext(), "请选择生日!");
            return;
        }
        String phone = mPhoneNum.getText().toString().trim();
        // Unlike editing, an empty phone falls back to the logged-in user's code before the format
        // check.
        if (TextUtils.isEmpty(phone)) {
            phone = MyApplication.getUserBean().getCommonUser().getCode();
        }
        if (!PhoneUtils.isChinaMobileNumber(phone)) {
            T.showMsg(getApplicationContext(), "请输入正确的手机号!");
            return;
        }
        // Adding requires an area code, set by the city dialog, the address picker or a loaded
        // member. A missing CODE extra from the address picker arrives as the text "-1", which
        // passes this check.
        if (TextUtils.isEmpty(mAddressCode)) {
            T.showMsg(getApplicationContext(), "请选择默认地址");
            return;
        }
        if (!TextUtils.isEmpty(mMemberId.getText().toString())) {
            if (!PhoneUtils.isIdNumber(mMemberId.getText().toString())) {
                T.showMsg(getApplicationContext(), getString(R.string.qingshuruIsId));
                return;
            }
        }
        String address = sAddress;
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在上传中...");
        Log.d(TAG, "phone" + phone + "name" + name + "sex" + sex + "birthday"
                + DateUtil.getMillsByTimeStr(birth, "yyyy-MM-dd")
                + "address.code" + mAddressCode + "detailAddressnickName" + nickName);
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("name", name);
        map.put("sex", sex);
        map.put("birthday", String.valueOf(DateUtil.getMillsByTimeStr(birth, "yyyy-MM-dd")));
        // The add request carries the area code under the key "address.code", while the edit
        // request uses "code".
        map.put("address.code", mAddressCode);
        if (!TextUtils.isEmpty(address)) {
            map.put("detailAddress", address);
        }

        if (null!=MyApplication.getUserBean().getCommonUser().getOrganization()) {
            map.put("pkOrg", ""+MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
        }


        if (!TextUtils.isEmpty(mMemberId.getText().toString())) {
            map.put("idNumber", mMemberId.getText().toString());
        }
        // nickName is always sent here, since the composed text always contains the ":;"
        // separator.
        map.put("nickName", nickName);
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String string) {
                dialog.dismiss();
                Log.d(TAG, "添加会员:" + string);
                // Success is judged only by the response's msg field equalling the exact success
                // text, the same text the toast shows; any other body counts as failure.
                if (TextUtils.equals("添加成功!", JsonUtils.getFieldValue(string, "msg"))) {
                    // 标记已有家人
                    MainActivity.setIsHadMember(true);
                    // The has-member flag is written to both preference helpers under the same
                    // key, in addition to the static flag set on MainActivity just above.
                    CelerySpUtils.putBoolen("IS_HAVE_MEMBER",true);
                    SpUtil.put(AddFamilyMemberActivity.this, "IS_HAVE_MEMBER", true);
                    T.showMsg(getApplicationContext(), "添加成功!");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    T.showMsg(getApplicationContext(), "添加失败!");
                }
            }

            @Override
            public void onError(int errorno, String strMsg) {
                dialog.dismiss();
                T.showMsg(getApplicationContext(), "添加失败!");
            }

        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(AddFamilyMemberActivity.this, BaseConfig.ADDMEMBERLIST(), map, HttpRequest.HttpMethod.POST,
                iResponseParser);
        dialog.displayDialog(getSupportFragmentManager());
    }

    /**
     * Derives the birthday from the typed ID number, but only when the text is exactly 14
     * characters long. Characters 6 to 9 become the year, 10 to 11 the month and 12 to 13 the day,
     * joined by hyphens in yyyy-MM-dd form. Any other length leaves the birthday untouched.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            if (string.length() == 14) {
                String string2 = string.substring(6, 10) + "-" + string.substring(10, 12) + "-"
                        + string.substring(12, 14);
                mBirthTv.setText(string2);
            }
        }
    };
    /**
     * Address primary key from the edited member; 0 means none, and the edit request then omits
     * it.
     */
    private int mPkAddress;
    /**
     * Area code from the loaded member, the city dialog or the address picker; it is required for
     * adding.
     */
    private String mAddressCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Organization result: pk defaults to -1 when the extra is missing, and it replaces
        // mPkServicePoint together with the displayed name.
        if (requestCode == CHOICE_ORG_REQUEST_CODE && resultCode == CHOICE_ORG_RESULT_CODE) {
            if (data != null) {
                int pk = data.getIntExtra("KEY_PK_SERVICE_POINT", -1);
                String name = data.getStringExtra("KEY_SERVICE_POINT_NAME");
                Log.d(TAG, "pk:" + pk + "name:" + name);
                mFamilyOrg.setText(name);
                mPkServicePoint = pk;
            }
        } else if (resultCode == RESULT_OK) {
            // 解析电话号码
            if (requestCode == 0) {
                // Contact pick (request 0). The picked contact's _ID is read from the first row,
                // then every phone row with that contact id is scanned.
                ContentResolver contentResolver = getContentResolver();
                // 获取手机联系人
                Uri contactData = data.getData();
                // 查询就是了
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                // 获取联系人的ID
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // 获取联系人的电话号码
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                // Spaces are removed by splitting on single spaces and joining, so "12 34 56"
                // becomes "123456". Each row overwrites the field, so the contact's last phone
                // number is the one kept.
                while (phone.moveToNext()) {
                    StringBuilder phoneNumber = new StringBuilder();
                    String replace = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String[] split = replace.split(" ");
                    for (int i = 0; i < split.length; i++) {
                        phoneNumber.append(split[i]);
                    }
                    mPhoneNum.setText(phoneNumber.toString());
                }
                // Only the phone cursor is closed here; the first cursor came from managedQuery,
                // which ties its lifecycle to the activity.
                phone.close();
            } else {
                // Address result (request 1 with RESULT_OK). It stores the detail text for saving,
                // shows the full address, and keeps the integer CODE as text, which is "-1" when
                // the extra is absent.
                sAddress = data.getStringExtra("ADDRESS");
                String alString = data.getStringExtra("ALLADDRESS");
                mAddress_con.setText(alString);
                mAddressCode = "" + data.getIntExtra("CODE", -1);
            }
        }
    }

    /**
     * family icon nick adapter
     */
    public class MembersAdapter extends PagerAdapter {
        private Context mContext;

        public MembersAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mModelList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates its own view and RemarksDialog, bound to this position's model. A
            // rename of 2 to 5 characters updates both the label and the model, which the save
            // methods read through nickSelectedPosition. Shorter or longer text shows a toast and
            // keeps the dialog open.
            final FamilyIconNickModel familyIconNickModel = mModelList.get(position);
            View view = View.inflate(mContext, R.layout.item_add_family_bg, null);
            ImageView mHeadIv = (ImageView) view.findViewById(R.id.person_avata_iv);
            mHeadIv.setBackgroundResource(familyIconNickModel.getFamilyIcon());
            final TextView mChenwei = (TextView) view.findViewById(R.id.person_chenwei_tv);
            mChenwei.setText(familyIconNickModel.getFamilyNick());
            final RemarksDialog dialog = new RemarksDialog(AddFamilyMemberActivity.this, "修改备注");
            mChenwei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();

                }
            });
            dialog.setClickRemarksListener(new RemarksDialog.ClickRemarksListener() {
                @Override
                public void setRemarks(String remarks) {
                    if (remarks.length() < 2 || remarks.length() > 5) {
                        T.showMsg(AddFamilyMemberActivity.this, "请输入2-5位的名称");
                    } else {
                        mChenwei.setText(remarks);
                        familyIconNickModel.setFamilyNick(remarks);
                        dialog.dismiss();
                    }
                }
            });
            // The page view is added to the container here; destroyItem removes the same view, and
            // isViewFromObject matches it by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged instead of
            // keeping existing views.
            return POSITION_NONE;
        }
    }

    /**
     * viewpager切换式中小放大
     */
    public class ScalePageTransformer implements ViewPager.PageTransformer {

        /**
         * Pages scale from 0.8 at one page away or farther up to 1.0 when centered.
         */
        public static final float MIN_SCALE = 0.8f;
        public static final float MAX_SCALE = 1.f;

        @Override
        public void transformPage(View view, float position) {
            // Position is clamped to [-1, 1] and turned into closeness 1 - |position|, so scale =
            // 0.8 + closeness × 0.2. For example, position 0.5 gives 0.8 + 0.5 × 0.2 = 0.9, and
            // position -3 clamps to -1 and gives 0.8.
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }
            float tempScale = position < 0 ? 1 + position : 1 - position;
            float slope = (MAX_SCALE - MIN_SCALE) / 1;
            float scaleValue = MIN_SCALE + tempScale * slope;
            view.setScaleX(scaleValue);
            view.setScaleY(scaleValue);
        }
    }

    /**
     * 收货地址bean
     */
    class AddresssBean implements Serializable {
        /**
         * Detail text shown in the row and whether its radio button is checked; keeping this state
         * in the bean lets recycled rows redraw correctly.
         */
        public String Address;
        public boolean isClicked;
    }

    /**
     * List adapter that behaves like a single-choice radio group over the fetched addresses.
     */
    private class AddressAdapter extends BaseAdapter {
        private List<AddresssBean> list;
        private LayoutInflater layoutInflater;

        public AddressAdapter(List<AddresssBean> list) {
            super();
            this.list = list;
            layoutInflater = LayoutInflater.from(AddFamilyMemberActivity.this);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the ViewHolder tagged on a recycled row, inflating and tagging a new one only
            // when convertView is null.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.adapter_address_addmember, null);
                viewHolder.rb_merendz2 = (RadioButton) convertView.findViewById(R.id.rb_merendz2);
                viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                viewHolder.rl_address_member = (RelativeLayout) convertView.findViewById(R.id.rl_address_member);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }
            viewHolder.tv_address.setText(list.get(position).Address);
            // Checked state is re-applied from the bean on every bind rather than kept in the
            // recycled view.
            viewHolder.rb_merendz2.setChecked(list.get(position).isClicked);
            final ViewHolder finalViewHolder = viewHolder;
            // Tapping an unchecked row clears every bean and checks only this one; tapping the
            // checked row clears every bean, leaving none selected. The listener reads the radio
            // state that this bind has just set, and notifyDataSetChanged redraws all rows from
            // the beans.
            viewHolder.rl_address_member.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!finalViewHolder.rb_merendz2.isChecked()) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).isClicked = false;
                        }
                        list.get(position).isClicked = true;
                        AddressAdapter.this.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).isClicked = false;
                        }
                        AddressAdapter.this.notifyDataSetChanged();
                    }

                }
            });

            return convertView;
        }

        /**
         * Caches the row's radio button, text and clickable container so each bind skips
         * findViewById.
         */
        class ViewHolder {
            private RadioButton rb_merendz2;
            private TextView tv_address;
            private RelativeLayout rl_address_member;
        }

    }

}
