package cn.com.jalmevan.home.vm;

import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SpaceViewHolder;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.IHomeBeanType;

/**
 * Home page list model mapping each section type to its holder and layout.
 */
public class HomeMainViewModel extends ViewModle<HomeBean3> implements IHomeBeanType
{

	@Override
	public BaseViewHolder<HomeBean3> onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = getItemView(parent, viewType);
		// No view means no layout for this type, so an empty holder is used.
		if (itemView == null)
			return new SpaceViewHolder(parent);

        switch (viewType)
        {

			case 101:
				return new BbsViewHolder(itemView);
			case 102:
				return new HomeFourImageViewHolder(itemView);
			case 103:
				return new HomeFourImageAndWordHolder(itemView);
			case 11:
				return new HomeTextJumpViewHolder(itemView);
			// Type 21 has a layout but still gets an empty holder; its inflated view is dropped.
			case 21:
				return new SpaceViewHolder(parent);
			case 22:
				return new HomeSpeicalGoodsViewHolder(itemView);
			case 31:
				return new HomeSpeicalListViewHolder(itemView);
			case 42:
				return new HomeThreeImageHolder(itemView);
            case 107:
                return new HomeSellViewHolder(itemView);
            case 105:
                return new HomePointsViewHolder(itemView);
            case 106:
                return new HomePlayViewHolder(itemView);
        }

		return new SpaceViewHolder(parent);
	}

	@Override
	public int getLayoutId(int viewType)
	{

		// 0 means no layout and leads to an empty holder in onCreateViewHolder.
		int layoutId = 0;
		switch (viewType)
		{
		case 101:
			layoutId = R.layout.vm_item_bbs;
			break;
		case 102:
			layoutId = R.layout.vm_item_four_image;
			break;
		case 103:
			layoutId = R.layout.vm_item_home_hgs;
			break;
		case 11:
			layoutId = R.layout.vm_item_home_jump_text;
			break;
		case 21:
			layoutId = R.layout.vm_item_home_special_goods;
			break;
		case 22:
			layoutId = R.layout.vm_item_home_special_goods;
			break;
		case 31:
			layoutId = R.layout.vm_item_home_special_list;
			break;
		case 42:
			layoutId = R.layout.vm_item_three_image;
			break;
        case 105:
            layoutId = R.layout.vm_item_posints;
            break;
		case 106:
			layoutId = R.layout.vm_item_home_play;
			break;
        case 107:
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
		

		// A missing item maps to -1, which has no layout and so renders as a space.
		if (getItem(dataPosition) == null)
			return -1;

		return getItem(dataPosition).getType();
	}

	

}
