/*
 * Maps home-page segments to rows, taking each segment's type from HomeBean3.getType. That type
 * picks the layout in getLayoutId and builds the matching holder in onCreateViewHolder, so the two
 * switches must stay in step. A type with no layout, including the -1 given to null items,
 * produces an empty SpaceViewHolder.
 */
package cn.com.jalmevan.home.vm;

import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SpaceViewHolder;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.IHomeBeanType;

public class HomeMainViewModel extends ViewModle<HomeBean3> implements IHomeBeanType
{

	@Override
	public BaseViewHolder<HomeBean3> onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// A null view falls back to an empty holder before any type-specific holder is built.
		View itemView = getItemView(parent, viewType);
		if (itemView == null)
			return new SpaceViewHolder(parent);

        switch (viewType)
        {

			case SEGMENT_TYPE_BBS:
				return new BbsViewHolder(itemView);
			case SEGMENT_TYPE_FOUR_IMAGE:
				return new HomeFourImageViewHolder(itemView);
			case SEGMENT_TYPE_HGS:
				return new HomeFourImageAndWordHolder(itemView);
			case SEGMENT_TYPE_TEXT_JUMPABLE:
				return new HomeTextJumpViewHolder(itemView);
			// This type has a layout in getLayoutId, but here it gets an empty SpaceViewHolder and
			// the inflated view is not used.
			case SEGMENT_TYPE_SPECIAL_WITH_COVER:
				return new SpaceViewHolder(parent);
			// Shares vm_item_home_special_goods with the cover-only type above.
			case SEGMENT_TYPE_SPECIAL_WITH_COVER_AND_LIST:
				return new HomeSpeicalGoodsViewHolder(itemView);
			case SEGMENT_TYPE_SLIDE_HORIZONTAL:
				return new HomeSpeicalListViewHolder(itemView);
			case SEGMENT_TYPE_AD_LIST_HORIZONTAL:
				return new HomeThreeImageHolder(itemView);
            case SEGMENT_TYPE_SELL:
                return new HomeSellViewHolder(itemView);
            case SEGMENT_TYPE_POINTS:
                return new HomePointsViewHolder(itemView);
            case SEGMENT_TYPE_PLAY:
                return new HomePlayViewHolder(itemView);
        }

		return new SpaceViewHolder(parent);
	}

	@Override
	public int getLayoutId(int viewType)
	{

		int layoutId = 0;
		switch (viewType)
		{
		case SEGMENT_TYPE_BBS:
			layoutId = R.layout.vm_item_bbs;
			break;
		case SEGMENT_TYPE_FOUR_IMAGE:
			layoutId = R.layout.vm_item_four_image;
			break;
		case SEGMENT_TYPE_HGS:
			layoutId = R.layout.vm_item_home_hgs;
			break;
		case SEGMENT_TYPE_TEXT_JUMPABLE:
			layoutId = R.layout.vm_item_home_jump_text;
			break;
		case SEGMENT_TYPE_SPECIAL_WITH_COVER:
			layoutId = R.layout.vm_item_home_special_goods;
			break;
		case SEGMENT_TYPE_SPECIAL_WITH_COVER_AND_LIST:
			layoutId = R.layout.vm_item_home_special_goods;
			break;
		case SEGMENT_TYPE_SLIDE_HORIZONTAL:
			layoutId = R.layout.vm_item_home_special_list;
			break;
		case SEGMENT_TYPE_AD_LIST_HORIZONTAL:
			layoutId = R.layout.vm_item_three_image;
			break;
        case SEGMENT_TYPE_POINTS:
            layoutId = R.layout.vm_item_posints;
            break;
		case SEGMENT_TYPE_PLAY:
			layoutId = R.layout.vm_item_home_play;
			break;
        case SEGMENT_TYPE_SELL:
            layoutId = R.layout.vm_item_sell;
            break;
        default:
			break;
		}

		return layoutId;
	}

	@Override
	public int getItemViewType(int dataPosition)
	{
		

		// A null item reports -1, which falls to the default in getLayoutId and yields layout 0.
		if (getItem(dataPosition) == null)
			return -1;

		return getItem(dataPosition).getType();
	}

	

}
