// Stand-in for the app's backend: the list of its parts (see StandInServer).
package server;

import java.util.Arrays;
import java.util.List;

/**
 * Every part of the stand-in, one line each.
 */
public final class Parts {
    public static final List<Part> ALL = Arrays.asList(
            new StartPart(),
            new SchoolPart(),
            new AccountPart(),
            new OldPart(),
            new TelsaliaPart(),
            new TakeoutPart(),
            new FriendsPart(),
            new ProfilePart(),
            new MoneyPart(),
            new OtherPart(),
            new CommunityPart(),
            new ShoppingPart(),
            new MyShopPart(),
            new WorkPart(),
            new BrandPart(),
            new PointsPart(),
            new AycPart()
    );

    private Parts() {
    }
}
