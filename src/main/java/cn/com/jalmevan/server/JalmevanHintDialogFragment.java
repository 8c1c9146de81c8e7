package cn.com.jalmevan.server;

import cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletHintDialogFragment;

/**
 * The title and content hint dialog of the membership pages: the wallet's hint dialog, which
 * takes the same title, content and confirm listener.
 */
public class JalmevanHintDialogFragment extends JalmevanWalletHintDialogFragment {
}
