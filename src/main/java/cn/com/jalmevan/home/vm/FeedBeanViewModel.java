/*
 * Adapts a list of FeedBean items into RecyclerView rows, choosing the holder and layout from each
 * item's feed type. A row click records that row's data position and opens its post through
 * PostInfoBean.jump. When an updated post later arrives through setDetailPost, the row at the
 * recorded position is patched and redrawn. All post and video holders share one AdManagerPop,
 * built lazily with whatever ad-action presenter is set when the first such holder is created.
 */
package cn.com.jalmevan.home.vm;

import android.app.Activity;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.SpaceViewHolder;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.vp.support.IAdActionContract;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.widget.AdManagerPop;

public class FeedBeanViewModel extends ViewModle<FeedBean>
{
	/**
	 * Data position of the last clicked row, which setDetailPost reads; it starts at 0, so an
	 * update that arrives before any click is checked against the first row.
	 */
	private   int toDetailPosition;
	/**
	 * Passed to holders only for types 101 and 1001, while types 102, 105 and 106 always get true;
	 * only the protected constructor sets it.
	 */
	private   boolean hideChannel;
	private final ISupportConstract.IPresenter supportPresenter;



	/**
	 * The new post replaces the clicked row's post only if PostInfoBean.equals matches it. Content
	 * and images are copied from the old post first, so the row keeps its body text and pictures
	 * while the other fields come from the new object.
	 */
	public void setDetailPost(PostInfoBean postInfoBean)
	{
		if (postInfoBean == null)
			return;

		FeedBean feedBean = getItem(toDetailPosition);

		if (feedBean == null)
			return;

		if (postInfoBean != null)
		{
			if (postInfoBean.equals(feedBean.getPost()))
			{
				postInfoBean.setContent(feedBean.getPost().getContent());
				postInfoBean.setImages(feedBean.getPost().getImages());
				feedBean.setPost(postInfoBean);
				notifyItemChanged(toDetailPosition);
			}
		}
	}

	public FeedBeanViewModel(ISupportConstract.IPresenter supportPresenter)
	{
		this.supportPresenter = supportPresenter;
		setOnModleItemClickLisenter(new OnModleItemClickLisenter<FeedBean>()
		{
			@Override
			public void onModleItemClick(FeedBean feedBean, int dataPosition, int layoutPosition)
			{
				toDetailPosition = dataPosition;
				PostInfoBean post = feedBean.getPost();
				if (post == null)
					return;
				post.jump((Activity) context,false);
			}
		});
	}


	protected FeedBeanViewModel(ISupportConstract.IPresenter supportPresenter, boolean hideChannel)
	{
		this(supportPresenter);
		this.hideChannel = hideChannel;
	}

	@Override
	public BaseViewHolder<FeedBean> onCreateViewHolder(ViewGroup parent, int type)
	{
		// Any type that getLayoutId does not map returns 0 there, so unknown types get an empty
		// SpaceViewHolder before the switch is reached.
		if (getLayoutId(type) == 0)
		{
			return new SpaceViewHolder(parent);
		}
		switch (type)
		{
		case 101:
			FeedBeanPostHolder feedBeanPostHolder = new FeedBeanPostHolder(getItemView(parent, type), hideChannel, supportPresenter);
			setAdManagerPop(feedBeanPostHolder);
			return feedBeanPostHolder;
		case 103:
			// Type 103 alone uses the four-argument constructor, passing an extra true flag along
			// with a forced true for the channel flag.
			FeedBeanPostHolder feedBeanPostHolder2 = new FeedBeanPostHolder(getItemView(parent, type), true, supportPresenter, true);
			setAdManagerPop(feedBeanPostHolder2);
			return feedBeanPostHolder2;
		case 102:
		case 105:
		case 106:
			FeedBeanPostHolder feedBeanPostHolder1 = new FeedBeanPostHolder(getItemView(parent, type), true, supportPresenter);
			setAdManagerPop(feedBeanPostHolder1);
			return feedBeanPostHolder1;
		case 1001:
			FeedBeanVideoHolder feedBeanVideoHolder = new FeedBeanVideoHolder(getItemView(parent, type), hideChannel, supportPresenter);
			setAdManagerPop(feedBeanVideoHolder);
			return feedBeanVideoHolder;
		case 1002:
			return new FeedBeanPostTitleHolder(getItemView(parent, type));
		default:
			break;
		}
		return new SpaceViewHolder(parent);
	}

	private AdManagerPop adManagerPop;


	public void setAdActionPresenter(IAdActionContract.IPresenter adActionPresenter)
	{
		this.adActionPresenter = adActionPresenter;
	}

	private IAdActionContract.IPresenter adActionPresenter;

	/**
	 * The pop is built once, on the first holder, from the adActionPresenter field's value at that
	 * moment; a presenter set afterwards only changes the field, so setAdActionPresenter has to be
	 * called before rows are created.
	 */
	private void setAdManagerPop(BaseFeedBeanHolder baseFeedBeanHolder)
	{
		if (adManagerPop == null)
		{
			adManagerPop = new AdManagerPop(context, adActionPresenter);
		}
		baseFeedBeanHolder.setAdManagerPop(adManagerPop);
	}

	@Override
	public int getLayoutId(int type)
	{
		switch (type)
		{
		case 1001:
			return R.layout.vm_item_videopost;
		case 105:
		case 106:
			return R.layout.vm_item_post_detail;
		case 101:
		case 102:
		case 103:
			return R.layout.vm_item_post_detail;
		case 1002:
			return R.layout.vm_item_post_title;
		default:
			break;
		}
		return 0;
	}

	@Override
	public int getItemViewType(int dataPosition)
	{
		FeedBean postInfoBean = getItem(dataPosition);
		// A missing item reports type 0, which getLayoutId maps to 0 and onCreateViewHolder turns
		// into a SpaceViewHolder.
		if (postInfoBean == null)
			return 0;
		return postInfoBean.getFeedType();
	}
}
