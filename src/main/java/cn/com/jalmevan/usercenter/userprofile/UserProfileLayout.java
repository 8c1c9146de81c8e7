/*
 * Builds the profile header from an inflated layout and serves as the view side of
 * IUserProfileContract. The eight-argument constructor stores its collaborators and calls
 * initData, which binds views, creates a UserProfilePresenter and sets up the toolbar views held
 * by an external topView; the other constructors only call super, so nothing is inflated or bound.
 * The presenter pushes names, counts, visitors and load results back through the IView setters.
 * All clicks go to one shared listener that routes by view id to presenter calls, gated by isSelf,
 * isLoadingOver and isSecret. The host's scroll callback drives changeAlpha, which fades the
 * toolbar background in and switches its text colors.
 */
package cn.com.jalmevan.usercenter.userprofile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.IPhotoContract;
import cn.com.jalmevan.base.PicSelectDialog;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.model.profile.UserProfileBean;
import cn.com.jalmevan.usercenter.model.school.UcSchool;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.GetViewParamsUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心UserProfileLayout
 */

public class UserProfileLayout extends LinearLayout implements IUserProfileContract.IView, ChangeAvatarDialog.OnClickItemListener, UsencenterMoreDialog.OnClickPostImgListener, PicSelectDialog.OnClickItemListener,View.OnLongClickListener{
    /**
     * Longest post text allowed; afterTextChanged cuts anything longer down to this many
     * characters.
     */
    private static final int MAX_WORD = 140;
    /**
     * Assigned from getContext() in init(), so it stays null on every path that never reaches
     * initData.
     */
    private Context context;

    private View layout_2;
    private View postLayout;
    private CircleImageView avatar;
    private ImageView bigAvatar;
    private TextView userName;
    private TextView schoolName;
    private ImageView certified;//认证
    private TextView talkNum;
    private TextView followNum;
    private TextView fansNum;
    private View orbitBtn;
    private TextView diaryNum;
    private TextView albumsNum;
    private TextView topicNum;
    private TextView orbitNum;
    private CircleImageView talkAvatar;

    private View visitorMore;
    private RecyclerView recyclerView;
    private TextView recentVisitorsNum;
    private TextView totalVisitorNum;
    private HistoryVisitorAdapter adapter;

    private View post;
    private View cancel;
    private EditText editText;
    private PostInfoBean talkBean;

    /**
     * True only when Constant.userId equals the loaded user's id; computed in initData and left
     * false when the user is null.
     */
    private boolean isSelf;
    /**
     * Set by setHistoryVistors when the viewer was put at the head of the visitor list; the two
     * visitor count setters add one while it is true, so their output depends on whether
     * setHistoryVistors ran before them.
     */
    private boolean isAddSelf;
    private View visitorLayout;
    /**
     * Id of a deleted post that did not match the shown talk when delTalk ran; onSetTalk hides a
     * later post whose id equals it.
     */
    private String delId;
    private ImageView code;
    private TextView talk;
    private View talkLayout;
    private View talkView;
    private TextView talkBtn;

    //top
    private View topView;
    private View topBg;
    private View topLeft;
    private ImageView topLeftImg;
    private TextView topLeftText;
    private ImageView topRightImg;
    private TextView topRightText;
    private View topRight;
    private TextView topCenter;

    /**
     * Records which color the toolbar texts currently have, so changeAlpha recolors them only when
     * crossing the threshold, not on every scroll step.
     */
    private enum ChangeToColorState {
        STATE_WHITE, STATE_BLACK
    }

    private ChangeToColorState topColorState = ChangeToColorState.STATE_WHITE;//标识

    /**
     * Toolbar height including its divider; subtracted from the header height to get
     * maxScrollDistance.
     */
    private int topbannerHeigh;
    /**
     * Scroll distance over which the toolbar background goes from transparent to 0.95 alpha;
     * equals height minus topbannerHeigh.
     */
    private int maxScrollDistance;
    /**
     * Running sum of vertical scroll deltas, reset to zero whenever the list's first item is fully
     * visible again.
     */
    private int yTotal;

    private ImageView gender;
    private boolean isFromOther;
    private UserProfilePresenter presenter;
    private UserBean3 user;
    /**
     * Measured height of the profile block in init; also copied to the big background image so it
     * covers the whole header.
     */
    private int height;
    private ImageView fansGroup;
    private ImageView fansGroupSham;
    /**
     * Taken from the load result; while true, the gated clicks show a permission toast instead of
     * acting.
     */
    private boolean isSecret;
    /**
     * Becomes true on the first onLoadSucess and is never reset here; a failed load leaves it
     * false.
     */
    private boolean isLoadingOver;//是否加载最终结束

    private String requestTag;
    private ChangeAvatarDialog avatarDialog;
    private UsencenterMoreDialog moreDialog;
    private String avatarAlbumId;
    private PicSelectDialog choiceImgDialog;
    /**
     * Chooses between background and avatar for the pending image change; read by onUpdateAvatar
     * and onUpload.
     */
    private boolean isChangeBg;
    private IPhotoContract.IPresenter photoPresenter;
    private IPhotoContract.IView photoView;
    private OnLoadResultListener onLoadResultListener;
    private OnPostListener onPostListener;

    /**
     * Only calls super; no layout is inflated and no presenter exists, so the view methods have
     * nothing to act on.
     */
    public UserProfileLayout(Context context) {
        super(context);
    }

    public UserProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserProfileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public UserProfileLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Main constructor. The fields are stored before initData because init reads topView and
     * initTop reads isFromOther; the wait-dialog view is taken from the photo presenter when one
     * is given.
     */
    public UserProfileLayout(Activity activity, UserBean3 user, String requestTag,
                             IPhotoContract.IPresenter photoPresenter, OnLoadResultListener onLoadResultListener, OnPostListener onPostListener, boolean isFromOther, View topView) {
        super(activity);
        setOrientation(VERTICAL);
        this.requestTag = requestTag;
        this.photoPresenter = photoPresenter;
        this.onLoadResultListener = onLoadResultListener;
        this.onPostListener = onPostListener;
        this.isFromOther = isFromOther;
        this.topView = topView;
        if (photoPresenter!=null){
            this.photoView = photoPresenter.getPhotoContractView();
        }
        initData(user);
    }

    /**
     * Applies a newly chosen school, but only on the signed-in user's own profile: it updates the
     * label and the cached UserBean3 so other screens read the new school.
     */
    public void setNewSchool(UcSchool uCSchool) {

        // Ignores the call on a null school, before a user is known, or when the profile belongs
        // to someone else.
        if (null == uCSchool || null==user || null == Constant.userId|| !Constant.userId.equals (user.getUserId ())) {
            return;
        }

        setSchoolName(uCSchool.getName());
        UserBean3 userBean = UserInfoSettingUtils.getUserBean3 ();
        if(null != userBean) {
            userBean.setEntityId(uCSchool.getSchoolId());
            userBean.setEntityName(uCSchool.getName());
            UserInfoSettingUtils.setUserBean3(userBean);
        }
    }

    /**
     * Shows the current user's name again in both the header and the toolbar title; does nothing
     * without a user.
     */
    public void resetName() {

        if(user == null){
            return;
        }
        String name = user.getName();
        setUserName(name);
        NoNullUtils.setText(topCenter, name);
    }
    /**
     * Space left below the header: screen height minus status bar, this view's measured height,
     * the q140 dimension and the toolbar height. With 1920, 60, 900, 140 and 150 px, that is
     * 1920-60-900-140-150 = 670.
     */
    public int getMHeight() {
        return Constant.SCREEN_HEIGHT - Constant.STATUSBAR_HEIGHT -
                GetViewParamsUtils.getViewWidthOrHeight(this, false)
                -this.getResources().getDimensionPixelOffset(R.dimen.q140)
                -this.getResources().getDimensionPixelOffset(R.dimen.toolbar_hight);
    }


    public void onRefresh() {
        if (presenter!=null){
            presenter.onRefresh();
        }
    }

    /**
     * Order matters: init must inflate and bind views first, because every later step writes to
     * them, and maxScrollDistance can only be computed after init has measured height.
     */
    public void initData(UserBean3 user) {
        this.user = user;
        init();
        Activity activity = null;
        // The presenter receives null instead of an Activity when the context is not one.
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        presenter = new UserProfilePresenter(activity, user, this);
        if (user != null) {
            isSelf = Constant.userId!=null&&Constant.userId.equals(user.getUserId());
            if(isSelf){
                NoNullUtils.setVisible(code, true);
            }
            avatarAlbumId = user.getAvatarAlubmId();
            avatarDialog = new ChangeAvatarDialog(context, this);
            // On another user's page the toolbar title shows their name; visitors get a "备注名"
            // action on the right, and the left text is filled but hidden because the back arrow
            // takes its place. On the user's own tab the actions are "发布" and "设置" with an empty
            // title.
            if (isFromOther) {
                NoNullUtils.setText(topCenter, user.getName());
                if (isSelf){
                    NoNullUtils.setInVisible(topRightText);
                    NoNullUtils.setInVisible(topLeftText);
                }else {
                    NoNullUtils.setVisible(topRightText,true);
                    NoNullUtils.setText(topRightText, "备注名");
                    NoNullUtils.setText(topLeftText, "备注名");
                    NoNullUtils.setInVisible(topLeftText);
                }
            } else {
                NoNullUtils.setText(topCenter, "");
                NoNullUtils.setText(topRightText, "发布");
                NoNullUtils.setText(topLeftText, "设置");
                NoNullUtils.setVisible(topRightText,true);
                NoNullUtils.setVisible(topLeftText,true);
            }
        }else {
            NoNullUtils.setVisible(orbitBtn, false);
        }
        // Example: if the profile block measured 600 px and this dimension is 150 px,
        // maxScrollDistance becomes 450.
        topbannerHeigh = context.getResources().getDimensionPixelOffset(R.dimen.toolbar_hight_divider);
        initTop(activity);
        // Toolbar background starts fully transparent so the header image shows through;
        // changeAlpha raises it as the user scrolls.
        NoNullUtils.setAlpha(topBg, 0f);
        maxScrollDistance = height - topbannerHeigh;
    }

    /**
     * Visiting another profile gives a white back arrow. The own tab shows the settings text and
     * creates moreDialog and choiceImgDialog; those dialogs exist only on that path, so
     * showMoreDialog and onClickPostImg do nothing elsewhere.
     */
    private void initTop(Activity activity) {
        if (isFromOther){
            NoNullUtils.setImageResource(topLeftImg,R.drawable.icon_back_white);
            NoNullUtils.setOnClickListener(topLeft,onClickListener);
            NoNullUtils.setVisible(topLeftImg,true);
        }else {
            NoNullUtils.setVisible(topLeftText,true);
            NoNullUtils.setVisible(topLeftImg,false);
            moreDialog = new UsencenterMoreDialog(context,topbannerHeigh, this);
            choiceImgDialog = new PicSelectDialog(context, this);
            NoNullUtils.setOnClickListener(topLeft,onClickListener);
        }
        NoNullUtils.setOnClickListener(topRight,onClickListener);
    }

    /**
     * Routing runs in three stages: ids that work at any time return at once; fans group and the
     * visitor's remark action come next; the rest need either the own profile or a finished load,
     * and also a non-secret profile.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if(i == R.id.user_center_header_fragment_top_left_layout) {
                presenter.onClickTopLeft();
                return;
            } else if(i == R.id.user_center_header_fragment_avatar) {
                if (user != null) {
                    presenter.onClickAvatar(user.getAvatar());
                } else {
                    AlyToast.showWarningToast("加载中请稍后~");
                }
                return;
            } else if(i == R.id.user_center_header_fragment_name) {
                presenter.onClickUserName();
                return;
            } else if(i == R.id.user_center_header_fragment_school) {
                if (user != null) {
                    // Tells the presenter whether the user has no school yet, so it can choose
                    // between setting and showing one.
                    presenter.onClickSchool(TextUtils.isEmpty(user.getEntityName()));
                }
                return;
            } else if(i == R.id.user_center_header_fragment_big_avatar) {
                // Only the owner may change the background from the big image.
                if (isSelf) {
                    showChangeAvatarDialog(true);
                }
                return;
            } else if(i == R.id.user_center_header_fragment_code) {
                presenter.onClickCode();
                return;
            }
            // There is no return here, so the click continues into the gated checks below.
            if (v.getId() == R.id.fans_group_right) {
                presenter.onClickFansGroup();
            }

            // For other people the top-right action opens the remark screen; the owner's top-right
            // action is handled further down.
            if (!isSelf && v.getId() == R.id.user_center_header_fragment_top_right_layout && user != null) {
                presenter.onClickJump2Remark(user.getUserId(), user.getName(), user.getRealName());
                return;
            }

            // Own profile works before loading finishes; for anyone else the load must have
            // succeeded first.
            if (isSelf || isLoadingOver) {
                if (presenter != null) {
                    if (!isSecret) {
                        if (v.getId() == R.id.user_center_header_fragment_fans_layout) {
                            presenter.onClickFans();

                        } else if (v.getId() == R.id.user_center_header_fragment_follow_layout) {
                            presenter.onClickFollow();

                        } else if (v.getId() == R.id.user_center_header_fragment_more) {
                            presenter.onClickMore();

                        } else if (v.getId() == R.id.user_center_header_fragment_post) {
                            presenter.onClickPost(NoNullUtils.getText(editText));

                        } else if (v.getId() == R.id.user_center_header_fragment_orbit_btn) {
                            presenter.onClickOrbitBtn();

                        } else if (v.getId() == R.id.user_center_header_fragment_diary) {
                            presenter.onClickDiary();

                        } else if (v.getId() == R.id.user_center_header_fragment_albums) {
                            presenter.onClickAlbums();

                        } else if (v.getId() == R.id.user_center_header_fragment_topic) {
                            presenter.onClickTrack();

                        } else if (v.getId() == R.id.user_center_header_fragment_orbit) {
                            presenter.onClickOrbit();

                        } else if (v.getId() == R.id.user_center_header_fragment_visitors_out_layout) {
                            // Tapping the visitors area does the same thing as the more button.
                            presenter.onClickMore();

                        } else if (v.getId() == R.id.user_center_header_fragment_edittext_cancel) {
                            presenter.onClickCancel();

                        } else if (isSelf && v.getId() == R.id.user_center_header_fragment_top_right_layout) {
                            presenter.onClickTopRight();

                        } else if (v.getId() == R.id.user_center_header_fragment_new_talk_layout) {
                            presenter.onClickTalk();

                        } else if (v.getId() == R.id.user_center_header_fragment_talk_layout) {
                            presenter.onClickReleaseTalk();

                        } else if (v.getId() == R.id.user_center_header_fragment_talk_1) {
                            presenter.onClickTalk();

                        }
                    } else {
                        AlyToast.showWarningToast("对方设置了权限，您无法查看~");
                    }
                }

            } else {
                AlyToast.showWarningToast("加载中请稍后~");
            }
        }
    };

    /**
     * Inflates the header into this layout and looks up every child; it has to run before any
     * setter because they all write to these fields.
     */
    private void init() {
        context = getContext();
        LayoutInflater.from(context).inflate(R.layout.usercenter_header_layout, this);
        layout_2 = findViewById(R.id.user_center_header_fragment_profile_layout);
        postLayout = findViewById(R.id.user_center_header_fragment_post_layout);

        avatar = (CircleImageView) findViewById(R.id.user_center_header_fragment_avatar);
        bigAvatar = (ImageView) findViewById(R.id.user_center_header_fragment_big_avatar);
        userName = (TextView) findViewById(R.id.user_center_header_fragment_name);
        certified = (ImageView) findViewById(R.id.user_center_header_fragment_certified);
        schoolName = (TextView) findViewById(R.id.user_center_header_fragment_school);
        talkNum = (TextView) findViewById(R.id.user_center_header_fragment_talk_1);
        followNum = (TextView) findViewById(R.id.user_center_header_fragment_follow);
        fansNum = (TextView) findViewById(R.id.user_center_header_fragment_fans);
        orbitBtn = findViewById(R.id.user_center_header_fragment_orbit_btn);
        diaryNum = (TextView) findViewById(R.id.user_center_header_fragment_diary);
        albumsNum = (TextView) findViewById(R.id.user_center_header_fragment_albums);
        topicNum = (TextView) findViewById(R.id.user_center_header_fragment_topic);
        orbitNum = (TextView) findViewById(R.id.user_center_header_fragment_orbit);
        visitorMore = findViewById(R.id.user_center_header_fragment_more);
        recyclerView = (RecyclerView) findViewById(R.id.user_center_header_fragment_recyclerView);
        recentVisitorsNum = (TextView) findViewById(R.id.user_center_header_fragment_recent_visitors);
        totalVisitorNum = (TextView) findViewById(R.id.user_center_header_fragment_total_visitors);
        post = findViewById(R.id.user_center_header_fragment_post);
        cancel = findViewById(R.id.user_center_header_fragment_edittext_cancel);
        editText = (EditText) findViewById(R.id.user_center_header_fragment_edittext);
        visitorLayout = findViewById(R.id.user_center_header_fragment_visitors_out_layout);
        talk = findViewById(R.id.user_center_header_fragment_new_talk);
        talkLayout = findViewById(R.id.user_center_header_fragment_new_talk_layout);
        talkView = findViewById(R.id.user_center_header_fragment_talk_layout);
        talkAvatar = (CircleImageView) findViewById(R.id.user_center_header_fragment_talk_small_avatar);
        talkBtn = findViewById(R.id.user_center_header_fragment_talk);
        gender = findViewById(R.id.user_center_header_fragment_gender);
        code = (ImageView) findViewById(R.id.user_center_header_fragment_code);
        fansGroup = (ImageView) findViewById(R.id.fans_group_right);
        fansGroupSham = (ImageView) findViewById(R.id.fans_group_left);

        // The toolbar lives outside this layout, so its views are looked up in topView; with no
        // topView every top* field stays null.
        if (topView!=null){
            topBg = topView.findViewById(R.id.user_center_header_fragment_top_bg);
            topLeft = topView.findViewById(R.id.user_center_header_fragment_top_left_layout);
            topLeftImg = (ImageView) topView.findViewById(R.id.user_center_header_fragment_top_left_img);
            topLeftText = (TextView) topView.findViewById(R.id.user_center_header_fragment_top_left_text);
            topRight = topView.findViewById(R.id.user_center_header_fragment_top_right_layout);
            topRightImg = (ImageView) topView.findViewById(R.id.user_center_header_fragment_top_right_img);
            topRightText = topView.findViewById(R.id.user_center_header_fragment_top_right_text);
            topCenter = (TextView) topView.findViewById(R.id.user_center_header_fragment_top_center_text);
        }

        // Makes the background image exactly as tall as the profile block it sits behind.
        if (layout_2!=null) {
            height = GetViewParamsUtils.getViewWidthOrHeight(layout_2, false);
            if (bigAvatar != null) {
                if (bigAvatar.getLayoutParams()!=null){
                    bigAvatar.getLayoutParams().height = height;
                }
            }
        }

        NoNullUtils.setOnClickListener(findViewById(R.id.user_center_header_fragment_fans_layout), onClickListener);
        NoNullUtils.setOnClickListener(findViewById(R.id.user_center_header_fragment_follow_layout), onClickListener);
        NoNullUtils.setOnClickListener(avatar, onClickListener);
        NoNullUtils.setOnClickListener(orbitBtn, onClickListener);
        NoNullUtils.setOnClickListener(orbitNum, onClickListener);
        NoNullUtils.setOnClickListener(talkNum, onClickListener);
        NoNullUtils.setOnClickListener(diaryNum, onClickListener);
        NoNullUtils.setOnClickListener(albumsNum, onClickListener);
        NoNullUtils.setOnClickListener(topicNum, onClickListener);
        NoNullUtils.setOnClickListener(visitorMore, onClickListener);
        NoNullUtils.setOnClickListener(post, onClickListener);
        NoNullUtils.setOnClickListener(visitorLayout, onClickListener);
        NoNullUtils.setOnClickListener(cancel, onClickListener);
        NoNullUtils.setOnClickListener(schoolName, onClickListener);
        NoNullUtils.setOnClickListener(userName, onClickListener);
        NoNullUtils.setOnClickListener(talkLayout, onClickListener);
        NoNullUtils.setOnClickListener(talkView, onClickListener);
        NoNullUtils.setOnClickListener(bigAvatar, onClickListener);
        NoNullUtils.setOnClickListener(code, onClickListener);
        NoNullUtils.setOnClickListener(fansGroup, onClickListener);

        // Horizontal strip of recent visitors; the adapter starts empty and is filled later by
        // setHistoryVistors.
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new HistoryVisitorAdapter(context, R.layout.history_visitor_recycleview_item, null);
            recyclerView.setAdapter(adapter);
            recyclerView.getLayoutParams();
        }

        // Shows the clear button whenever there is text and enforces MAX_WORD. Pasting 141
        // characters cuts the text to 140, puts the cursor at the end and shows a toast; the
        // setText call runs this watcher again with 140 characters, which passes the check, so it
        // does not loop.
        NoNullUtils.addTextChangedListener(editText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    NoNullUtils.setVisible(cancel, true);
                    if (s.length() > MAX_WORD) {
                        editText.setText(String.valueOf(s).substring(0, MAX_WORD));
                        editText.setSelection(MAX_WORD);
                        AlyToast.showWarningToast("不可以超过" + MAX_WORD + "个字哦~");
                    }
                } else {
                    NoNullUtils.setVisible(cancel, false);
                }
            }
        });

    }

    /**
     * Shows the same avatar both in the header and next to the post input box.
     */
    @Override
    public void loadAvatar(String userUrl, String userId) {
        LoadImgUtils.loadAvatar(avatar, userUrl, userId);
        LoadImgUtils.loadAvatar(talkAvatar, userUrl, userId);
    }

    /**
     * An empty url falls back to the default background drawable, so an old image is not left
     * behind.
     */
    @Override
    public void loadBigAvatar(String userUrl, String userId) {
        if (!TextUtils.isEmpty(userUrl)) {
            LoadImgUtils.loadImgBig ( bigAvatar,userUrl );
        }else {
            NoNullUtils.setImageResource( bigAvatar,R.drawable.uc_default_bg );
        }
    }

    @Override
    public void setUserName(String userName) {
        NoNullUtils.setText(this.userName, userName);
    }

    @Override
    public void isCertified(boolean isCertified) {
        if (isCertified) {
            NoNullUtils.setVisible(certified, true);
        } else {
            NoNullUtils.setVisible(certified, false);
        }
    }

    @Override
    public void setSchoolName(String schoolName) {
        NoNullUtils.setText(this.schoolName, schoolName);
    }

    @Override
    public void setFollowNum(int followNum) {
        NoNullUtils.setTextFromNum(this.followNum, followNum);
    }

    @Override
    public void setFansNum(int fansNum) {
        NoNullUtils.setTextFromNum(this.fansNum, fansNum);
    }

    /**
     * The count setters below share setNum, which writes the number and its label into one styled
     * TextView.
     */
    @Override
    public void setTalkNum(int talkNum) {
        setNum(this.talkNum, talkNum, "新鲜事");
    }

    @Override
    public void setDiaryNum(int diaryNum) {
        setNum(this.diaryNum, diaryNum, "日志");
    }

    @Override
    public void setAlbumsNum(int albumsNum) {
        setNum(this.albumsNum, albumsNum, "相册");
    }

    @Override
    public void setTopicNum(int topicNum) {
        setNum(this.topicNum, topicNum, "帖子");
    }

    @Override
    public void setOrbitNum(int resumNum) {
        setNum(this.orbitNum, resumNum, "超级简历");
    }

    /**
     * Counts the viewer, who was added to the list, e.g. 5 recent visitors from the server shows
     * as 6 while isAddSelf is true.
     */
    @Override
    public void setRecentVisitorsNum(int recentVisitorsNum) {
        if (isAddSelf) {
            recentVisitorsNum++;
        }
        NoNullUtils.setText(this.recentVisitorsNum, "最近访客  " + NumberUtils.getFormatNumber(recentVisitorsNum));
    }

    @Override
    public void setTotalVisitorsNum(long totalVisitorsNum) {
        if (isAddSelf) {
            totalVisitorsNum++;
        }
        NoNullUtils.setText(this.totalVisitorNum, "访客总量  " + NumberUtils.getFormatNumber(totalVisitorsNum));

    }

    /**
     * When someone else's loaded profile is viewed, the viewer's own cached bean is moved to the
     * front so they appear as the newest visitor, and then the list is cut to the presenter's
     * default length. Example: [A, me, B] with a default of 2 becomes [me, A].
     */
    @Override
    public void setHistoryVistors(List<UserBean3> historyVistors) {
        if (adapter != null) {
            // On the own profile, or before loading finishes, the list is shown as given and no
            // self entry is counted.
            if (!isLoadingOver || isSelf) {
                isAddSelf = false;
            } else {
                if (historyVistors == null){
                    historyVistors = new ArrayList<>();
                }
                if (!TextUtils.isEmpty(Constant.userId)) {
                    // Removes only the first entry with the viewer's id, skipping null items, so a
                    // duplicate self entry is not left once the cached bean is inserted.
                    for (int i = 0; i < historyVistors.size(); i++) {
                        if(historyVistors.get(i) == null) {
                            continue;
                        }

                        if (Constant.userId.equals(historyVistors.get(i).getUserId())){

                            historyVistors.remove(i);
                            break;
                        }
                    }
                }
                historyVistors.add(0, UserInfoSettingUtils.getUserBean3());

                isAddSelf = true;
            }
            if (null != presenter) {
                int size = historyVistors.size();
                int visitorDefaultNum = presenter.getVisitorDefaultNum();
                if (size > visitorDefaultNum) {
                    // subList returns a view of the first visitorDefaultNum entries, which is then
                    // handed to the adapter.
                    historyVistors = historyVistors.subList(0, visitorDefaultNum);
                }
            }
            adapter.setDatas(historyVistors);
        }
    }

    /**
     * Shows or hides the more button and places the list to its right when it is visible, or
     * against the parent's right edge otherwise; this only works when the list sits in a
     * RelativeLayout.
     */
    @Override
    public void isShowMoreVisitor(boolean isVisible) {
        NoNullUtils.setVisible(visitorMore, isVisible);
        if (recyclerView != null) {
            if (recyclerView.getLayoutParams()!=null&&recyclerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams recVLayoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                if (isVisible && visitorMore != null) {
                    recVLayoutParams.addRule(RelativeLayout.RIGHT_OF, visitorMore.getId());
                } else {
                    recVLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
            }
        }
    }

    /**
     * isLoadingOver is set before the null checks, so the click gate opens even if no result or
     * listener came. A non-null result replaces user and isSecret and is passed to the host.
     */
    @Override
    public void onLoadSucess(UserProfileBean result) {
        isLoadingOver = true;
        if (onLoadResultListener != null && result != null) {
            user = result.getUser();
            isSecret = result.isSecret();
            onLoadResultListener.onSucess(result.getUser(), isSecret);

            // On the own profile the fresh server data is copied into the cached UserBean3 and
            // saved, so other screens see the updated name, avatar, school and status.
            if (isSelf) {
                NoNullUtils.setVisible(code, true);
                UserBean3 beanInfo = UserInfoSettingUtils.getUserBean3();
                if (result.getUser() != null) {
                    UserBean3 user = result.getUser();
                    if (null != beanInfo && null != user) {
                        // A null id from the server must not overwrite the cached id.
                        if(user.getUserId() != null) {
                            //不为null才能设置
                            beanInfo.setUserId(user.getUserId());
                        }

                        beanInfo.setName(user.getName());
                        beanInfo.setAvatar(user.getAvatar());
                        beanInfo.setEntityId(user.getEntityId());
                        beanInfo.setEntityName(user.getEntityName());
                        beanInfo.setSubEntityName(user.getSubEntityName());
                        beanInfo.setCertified(user.getCertified());
                        beanInfo.setRelation(user.getRelation());
                    }
                }
                UserInfoSettingUtils.setUserBean3(beanInfo);
            }
        }
    }

    /**
     * Only notifies the host; isLoadingOver stays false, so gated clicks on someone else's profile
     * keep showing the loading toast.
     */
    @Override
    public void onLoadFailure(String msg) {
        if (onLoadResultListener != null) {
            onLoadResultListener.onFailure();
        }
    }


    @Override
    public boolean isFromOther() {
        return isFromOther;
    }

    @Override
    public void showMoreDialog() {
        if (moreDialog!=null){
            moreDialog.show();
        }
    }

    @Override
    public void setGender(Integer genderResId) {
        NoNullUtils.setImageResource(gender, genderResId);
    }


    /**
     * Shows the fans group icon on the right; the left placeholder is hidden with setInVisible
     * when the icon shows and with setVisible false when it does not.
     */
    @Override
    public void showFansGroup(boolean isvisible) {
        NoNullUtils.setVisible(fansGroup, isvisible);

        if (isvisible) {
            NoNullUtils.setInVisible(fansGroupSham);
        } else {
            NoNullUtils.setVisible(fansGroupSham, isvisible);

        }
    }

    @Override
    public void isStar() {
        NoNullUtils.setTextViewDrawableRight(context,userName,R.drawable.fck_star);
    }

    @Override
    public void isRed() {
        NoNullUtils.setTextViewDrawableRight(context,userName,R.drawable.fck_red);
    }

    @Override
    public void showPostLayout() {
        NoNullUtils.setVisible(talkView, true);
    }

    @Override
    public void hiddenPostLayout() {
        NoNullUtils.setVisible(talkView, false);
    }

    @Override
    public String getRequestTag() {
        return requestTag;
    }


    /**
     * Clears the input, wraps the new post in a UserFeedBean with feed type 105 and action 0, and
     * hands it to the host list; nothing happens when no post listener was given.
     */
    @Override
    public void onReleaseSuccess(PostInfoBean postInfoBean) {
        if (onPostListener != null) {
            NoNullUtils.setText(editText, "");
            UserFeedBean feedBean = new UserFeedBean();
            if (postInfoBean != null) {
                feedBean.setDisplayTime(postInfoBean.getDisplayTime());
            }
            feedBean.setFeedType(105);
            feedBean.setActionType(0);
            feedBean.setPost(postInfoBean);
            onPostListener.onSucess(feedBean);
            setTalk(postInfoBean);
        }
    }

    /**
     * Parses the count currently shown and redraws it one higher; it only acts when that text is
     * an integer.
     */
    public void plusDiaryNum() {
        String str = NoNullUtils.getText(diaryNum);
        if (!TextUtils.isEmpty(str) && NumberUtils.isInt(str)) {
            int num = Integer.valueOf(str);
            setDiaryNum(num + 1);
        }
    }

    /**
     * Same parse as plusDiaryNum, but one lower.
     */
    public void minuseDiaryNum() {
        String str = NoNullUtils.getText(diaryNum);
        if (!TextUtils.isEmpty(str) && NumberUtils.isInt(str)) {
            int num = Integer.valueOf(str);
            setDiaryNum(num - 1);
        }
    }

    /**
     * Same parse applied to the posts count, one lower.
     */
    public void minuseTrackNum() {
        String str = NoNullUtils.getText(topicNum);
        if (!TextUtils.isEmpty(str) && NumberUtils.isInt(str)) {
            int num = Integer.valueOf(str);
            setTopicNum(num - 1);
        }
    }

    @Override
    public void onReleaseFailure(String msg) {
        if (onPostListener != null) {
            onPostListener.onFailure(msg);
        }
    }

    /**
     * Stores the target before the dialog opens, because the image result comes back later through
     * onUpdateAvatar and onUpload, which read isChangeBg.
     */
    @Override
    public void showChangeAvatarDialog(boolean isChangeBg) {
        this.isChangeBg = isChangeBg;
        if (avatarDialog != null) {
            avatarDialog.show();
        }
    }

    /**
     * Draws "number, line break, label" with two styles: the number gets color_999999 at 12sp, and
     * the line break plus label get the second color at 14sp bold. Example: orbitNum with 80 gives
     * "80%\n超级简历"; desc1 is 3 and descLen is 8, so indexes 0 to 2 get the first style and 3 to 7
     * the second.
     */
    private void setNum(TextView textView, int num, String name) {
        if (textView != null) {
            if (name == null) {
                name = "";
            }
            // Only the orbit count is shown as a percentage; the others go through NumberUtils
            // formatting.
            String s = (textView == orbitNum) ? (num + "%") : NumberUtils.getFormatNumber(num);
            String desc = s + "\n" + name;
            int desc1 = s.length();
            int descLen = desc.length();
            SpannableString string = new SpannableString(desc);
            string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_999999)), 0, desc1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.drawable.tv_ffffff_b7b7b8_bg)), desc1, descLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(12f)), 0, desc1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(14)), desc1, descLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new StyleSpan(Typeface.BOLD), desc1, descLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(string);
        }
    }

    /**
     * Dialog choice that opens the avatar album page for the user's current avatar album.
     */
    @Override
    public void onClickAvatarAlbum() {
        if (context != null && context instanceof Activity) {
            JumpUtils.toAvatarAlbumActivity((Activity) context, avatarAlbumId);
        }
    }

    @Override
    public void onClickSystemAlbum() {
        if (photoPresenter != null) {
            photoPresenter.toPhotoWithCrop();
        }
    }

    @Override
    public void onClickTakePhoto() {
        if (photoPresenter != null) {
            photoPresenter.toCameraWithCrop();
        }
    }

    /**
     * Sends the uploaded image to the background or the avatar endpoint, depending on what
     * showChangeAvatarDialog last recorded.
     */
    @Override
    public void onUpdateAvatar(String url, String newAvatarId, boolean isFromSelf) {
        if (presenter != null) {
            if (isChangeBg) {
                presenter.onClickUpLoadBg(url, newAvatarId, isFromSelf);
            } else {
                presenter.onClickUpLoadAvatar(url, newAvatarId, isFromSelf);
            }
        }
    }

    @Override
    public void showWaitDialog(String dialogNote) {

        if (photoView != null) {

            photoView.showWaitDialog(dialogNote);
        }
    }

    @Override
    public void dismissWaitDialog() {

        if (photoView != null) {
            photoView.dismissWaitDialog();
        }
    }

    @Override
    public void showWarnningToast(String msg) {

        if (!TextUtils.isEmpty(msg)) {
            AlyToast.showWarningToast(msg);
        }
    }

    @Override
    public void showToast(String msg) {

        if (!TextUtils.isEmpty(msg)) {
            AlyToast.show(msg);
        }
    }

    @Override
    public void setPostContent(String content) {

        NoNullUtils.setText(editText,content);
    }

    /**
     * Shows a wait message that matches the pending target, then starts a silent upload; it needs
     * both the photo presenter and its view, or nothing happens.
     */
    public void onUpload(String url) {
        if (photoPresenter != null && photoView != null) {
            if (isChangeBg){
                photoView.showWaitDialog("正在更换背景...");
            }else {
                photoView.showWaitDialog("正在更换头像...");
            }
            photoPresenter.uploadSilence(url);
        }
    }

    /**
     * Host callback for posting from the header, fed by onReleaseSuccess and onReleaseFailure.
     */
    public interface OnPostListener {
        void onSucess(UserFeedBean userFeedBean);

        void onFailure(String msg);
    }

    /**
     * Host callback for the profile load, fed by onLoadSucess and onLoadFailure.
     */
    public interface OnLoadResultListener {
        void onSucess(UserBean3 user, boolean isSecret);

        void onFailure();
    }

    /**
     * Gender 0 maps to the female icon and 1 to the male icon; any other value or a null user
     * gives null, which is passed on to setGender.
     */
    public Integer getGenderResId(UserBean3 user2) {
        if (user2 != null) {
            int gendersId = user2.getGender();
            if (0 == gendersId) {
                return R.drawable.uc_female;
            } else if (1 == gendersId) {
                return R.drawable.uc_male;
            }
        }
        return null;
    }

    /**
     * Opened from the more dialog; shows the picture source chooser if it exists.
     */
    @Override
    public void onClickPostImg() {
        if (choiceImgDialog != null) {
            choiceImgDialog.show();
        }
    }

    /**
     * Both choices open the release album page and differ only in the mode passed: 2 here, 1 for
     * the camera choice.
     */
    @Override
    public void onChoiceAlbum() {
        if (context != null && context instanceof Activity) {
            JumpUtils.toReleaseAlbumActivity((Activity) context, 2);
        }
    }

    @Override
    public void onChoiceTakePhoto() {
        if (context != null && context instanceof Activity) {
            JumpUtils.toReleaseAlbumActivity((Activity) context, 1);

        }
    }

    @Override
    public String getNoSchoolName() {
        return "未知学校";
    }

    /**
     * Long press on the background opens the change dialog with a short vibration, but only on the
     * own profile; it returns true for every view, consuming the event.
     */
    @Override
    public boolean onLongClick(View view) {
        if(isSelf && view == bigAvatar) {
            if(presenter != null) {
                presenter.onVibrate(80);
                showChangeAvatarDialog(true);
            }
        }

        return true;
    }

    /**
     * Toolbar alpha is 0.95 times yTotal over maxScrollDistance while within range. With 450 and
     * yTotal 225, alpha is 0.475. Past the range the alpha stays where it last was, and texts and
     * the back icon switch to black once; coming back within range switches them to white.
     */
    public void changeAlpha(RecyclerView recyclerView, int dy) {
        if (topBg != null && recyclerView != null) {
            if (recyclerView.getLayoutManager()!=null&&recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayout = (LinearLayoutManager) recyclerView.getLayoutManager();
                yTotal += dy;
                // Resets the sum when the list is back at the top, because small delta errors
                // would otherwise leave the toolbar partly tinted.
                if (linearLayout.findFirstCompletelyVisibleItemPosition() == 0) {
                    yTotal = 0;
                }
                if (yTotal <= maxScrollDistance) {
                    NoNullUtils.setAlpha(topBg, 0.95f * yTotal / maxScrollDistance);
                    if (topColorState == ChangeToColorState.STATE_BLACK) {
                        topColorState = ChangeToColorState.STATE_WHITE;
                        NoNullUtils.setTextColor(topCenter,Color.WHITE);
                        if (isFromOther){
                            NoNullUtils.setImageResource(topLeftImg,R.drawable.icon_back_white);
                        }else {
                            NoNullUtils.setTextColor(topLeftText,Color.WHITE);
                        }
                        NoNullUtils.setTextColor(topRightText,Color.WHITE);
                    }
                } else if (topColorState == ChangeToColorState.STATE_WHITE) {
                    topColorState = ChangeToColorState.STATE_BLACK;
                    NoNullUtils.setTextColor(topCenter,Color.BLACK);
                    if (isFromOther){
                        NoNullUtils.setImageResource(topLeftImg,R.drawable.icon_back);
                    }else {
                        NoNullUtils.setTextColor(topLeftText,Color.BLACK);
                    }
                    NoNullUtils.setTextColor(topRightText,Color.BLACK);
                }
            }
        }
    }

    /**
     * Hides the preview at once if the deleted post is the one shown; otherwise it keeps the id so
     * a later onSetTalk of that post hides it.
     */
    public void delTalk(String postId) {
        delId = postId;
        if (postId != null && talkBean != null && postId.equals(talkBean.getPostId())) {
            NoNullUtils.setVisible(talkLayout, false);
            delId = null;
        }
    }

    /**
     * Builds the latest-post preview: its text, or one "[图]" per image when there is no text.
     * Three images without text give "[图][图][图]". The "最近新鲜事：" prefix is drawn bold, and an empty
     * preview hides the row.
     */
    private void onSetTalk(PostInfoBean post) {
        talkBean = post;
        if (post != null) {
            if (null == delId) {
                if (talk != null) {
                    String name = "";
                    String content = post.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        name = content;
                    } else {
                        List<String> images = post.getImages();
                        if (images != null && !images.isEmpty()) {
                            for (String image : images) {
                                name += "[图]";
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(name)) {
                        NoNullUtils.setVisible(talkLayout, true);
                        String lastTalk = "最近新鲜事：";
                        SpannableString stringBuilder = new SpannableString(lastTalk + name);
                        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, lastTalk.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        talk.setText(stringBuilder);
                    } else {
                        NoNullUtils.setVisible(talkLayout, false);
                    }
                }
            } else if (delId.equals(post.getPostId())) {
                talkBean = null;
                NoNullUtils.setVisible(talkLayout, false);
            }
        } else {
            NoNullUtils.setVisible(talkLayout, false);
        }
    }

    @Override
    public void setTalk(PostInfoBean postInfo) {
    }

    /**
     * Reloads name, school and gender from the cached user bean. The school line is entity name
     * plus a space plus the sub-entity; a null entity becomes "未知学校", e.g. null and "计算机" give
     * "未知学校 计算机".
     */
    public void modifyNameSchool() {

        UserBean3 userBean = UserInfoSettingUtils.getUserBean3();
        if (null != userBean) {
            String userName = userBean.getName();
            setUserName(userName);
            NoNullUtils.setText(topCenter,userName);

            String entityName = userBean.getEntityName();
            String subEntityName = userBean.getSubEntityName();
            setSchoolName((entityName == null ? getNoSchoolName() : entityName) + " " + (subEntityName == null ? "" : subEntityName));
            setGender(getGenderResId(userBean));
        }
    }
}
