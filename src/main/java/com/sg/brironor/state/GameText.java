/*
 * Holds fixed display strings for the game's prompts, rewards, story lines, help and about
 * screens, one per enum constant. Each constant stores its string when the enum class initializes,
 * and getText hands it back unchanged. The about texts are built by concatenation at that moment,
 * so they take in the game name and version as they stand then. The static translate method is
 * separate from the constants: it looks a key up in a shared Properties table unless the GBK
 * charset is selected.
 */
package com.sg.brironor.state;

import com.sg.brironor.logic.screen.menu.AppInfo;
import com.sg.velnelin.login.GameFlags;
import java.util.Properties;

public enum GameText {

    /** 获得。 */
    get("获得"),

    cg1("异次元神秘力量\n使怪兽墓场中死去的强大怪兽复活\n并对M78展开疯狂复仇…"),
    cg2("为了守护星云，\n贝利亚不得不和光之国最强的3个战士\n联合在一起抵抗怪兽的进攻…"),

    /**
     * Line breaks are written into the strings as \n, so where a line wraps is fixed by the text
     * itself; teach3, for example, breaks in the middle of a name.
     */
    teach1("赛罗奥特曼已加入战场！"),
    teach2("“强化升级”开启！"),
    teach3("你好，我是地球防卫队员安\n娜。"),
    teach4_1("银河奥特曼需要3种奥特气\n息激活。"),
    teach4_2("梦比优斯加入战场！赶快前\n往支援！"),
    teach5("恭喜你，银河奥特曼成功激活！"),
    teach6("“Boss挑战”开启！"),
    teach7("奥特曼的中心是奥特之心,\n只要不被击中就可以继续战\n斗！"),
    teach8("点击左下图标，释放必杀"),
    teach9("点击右下图标，释放护盾。"),
    teach10("恭喜你通过一关，别高兴的太早，\n这仅仅是个开始。"),
    teach11("不停地吃道具就可以发动奥\n特曼的暴走攻击！"),
    teach12("强化奥特曼，使其变得更为\n强力！"),
    teach13("强化奥特曼，使奥特曼更给\n力！"),

    locked("暂未开启！"),
    locked1("请完成上一个难度！"),
    locked2("需要机体强化所有等级达到"),

    shield1("护盾X1"),
    bomb1("必杀X1"),
    life1("生命X1"),
    /**
     * Unlike shield1, bomb1 and life1, which already carry the count 1, these end right after the
     * X with no number.
     */
    shield("护盾X"),
    bomb("必杀X"),
    life("生命X"),
    crystal("宝石X"),

    /**
     * Several gift texts end with a trailing \n, so anything shown after them starts on a new
     * line.
     */
    gift1("恭喜你获得宝石X500！\n"),
    gift2("恭喜你获得新手礼包！\n护盾X1，必杀X1"),
    gift3("恭喜你获得宝石X1000！\n"),
    gift4("恭喜你获得超级礼包！\n护盾X1，必杀X1"),
    gift5("恭喜你获得宝石X1500！\n"),
    gift6("恭喜你获得宝石X2000！\n"),
    gift7("恭喜你获得神秘礼包！\n"),

    /** 打败帝伽茹古开启。 */
    rank1("打败帝伽茹古开启"),
    /** 通过第一关。 */
    rank2("通过第一关"),

    rank6("第六关后并且奥特曼强化\n所有等级达到2级开启"),

    rank10("第十关后并且奥特曼强化\n所有等级达到3级开启"),

    storyBegin1("奥特曼的中心是奥特之心,\n只要不被击中就可以继续战\n斗！"),
    storyBegin2("不停地吃道具就可以发动\n奥特曼的暴走攻击！"),
    storyBegin3("强化奥特战士，使其变\n得更为强大！"),
    storyBegin4("赛罗奥特曼拥有帕拉吉之盾，\n可以在任何位置攻击敌人。"),
    storyBegin5("BOSS挑战有3个难度，打通\n前两个难度才能开启“困难”\n难度。"),
    storyBegin6("银河奥特曼即将激活完毕，\n强化升级功能适用于所有奥\n特曼。"),
    storyBegin7("银河奥特曼手持银河火花枪\n，敌人将在他的银河火花笼\n罩下灰飞烟灭。"),
    storyBegin8("必杀攻击攻防一体，在适当\n的时候使用，事半功倍。"),

    storyBegin9("BOSS挑战中可以获得宝石，\n必杀，护盾等奖励。"),
    storyBegin10("银河奥特曼即将激活完毕！\n胜利的曙光近在眼前！"),
    storyBegin11("银河奥特曼是集所有奥特曼为\n一身，让敌人在他面前颤抖\n吧。"),
    storyBegin12("人类命运就掌握在你手中，\n在击退所有敌人前不要停止\n攻击！"),

    /** 怪兽军团派遣了罗贝拉格，\n快去消灭它！ */
    storyEnd1("怪兽军团派遣了罗贝拉格，\n快去消灭它！"),
    storyEnd2("怪兽军团派遣了塔玛参战，\n做好迎击准备！"),
    storyEnd3("这次居然会是亚利盖拉，一定要小心行事！"),
    storyEnd4("决战时刻即将到来，怪兽军团出动了自动机器，胜负在此一举！"),
    storyEnd5("异空间气息准备进化所有阵亡的怪兽，\n请务必阻止它！"),
    storyEnd6("虽然击败了库土拉，但异空间气息还是把所有怪兽进化了。"),
    storyEnd7("进阶后的怪兽异常强大，\n希望在哪儿？"),
    storyEnd8("怪兽军团强大的让人绝望，\n拥有信仰的我们永远不会输！"),
    storyEnd9("战争的最终总有胜负，\n而这一战将被谁终结？"),
    storyEnd10("银河奥特曼到来！\n敌人无力回天，胜利在望。"),
    storyEnd11("即将迎来最后一战，\n这也将是你面临的最艰巨的挑战！"),
    storyEnd12("小心！好浓郁的黑暗气息，\n它准备做什么？！"),

    storyBegin13("怪兽们已经被黑暗气息吸收，\n变异后的怪兽更加难对付！"),
    storyEnd13("真是一场艰难的战斗，\n注意，变异后的罗贝拉格要来了！"),
    storyBegin14("注意罗贝拉格的眼睛！，\n小心别被它的能量体攻击到！"),
    storyEnd14("变异后的怪兽装甲变得，\n更加难以摧毁！不要放弃！"),
    storyBegin15("这是变异后的亚利盖亚！，\n注意它的攻击方式！"),
    storyEnd15("可以利用怪兽停歇的时间，\n狠狠的攻击它们的弱点！"),
    storyBegin16("这次是变异后的塔玛！，\n坚持住！"),
    storyEnd16("拖延时间！别让变异后，\n的怪兽们继续前进了！"),
    storyBegin17("变异后的自动机器，\n这会是场艰难的战斗！"),
    storyEnd17("坚持住！我们\n！和你一起在战斗！"),
    storyBegin18("胜利的曙光永远属于正义，\n加油！"),
    storyEnd18("怪兽们的进攻暂时停歇！\n！不可掉以轻心！"),

    getShield1("获得护盾X1"),

    help("拖动奥特曼：控制奥特曼上下左右\n移动;\n点击左下必杀图标：所用角色释放\n必杀技；\n点击右下护盾图标：使用护盾，将\n屏幕中的敌方子弹转化成资源；点\n击右上暂停图标：暂停游戏进入\n系统选择菜单。"),
    /**
     * The string is built when the enum class initializes, so it uses whatever GameFlags.gameName
     * holds at that moment; a later change to the name does not reach this text.
     */
    about("游戏名称:" + GameFlags.gameName
            + "\n游戏类型：飞行射击类\n开发公司：示例游戏工作室\n客服电话：012-34567890周一至周五\n          9:00-18:00\n客服邮箱：service@mail.example\n短信客服：10000000000(7*24小时)每天\n          早上9点开始回复\n客服QQ:10000000 客服微信:example_service\n请玩家优先拨打客服电话\n非工作时间请短信留言。"),

    about_bd("游戏名称:" + GameFlags.gameName
            + "\n游戏类型：飞行射击类\n开发公司：示例发行方\n示例发行方客服电话: 4000000000\n客服邮箱：service@publisher\n.example"),
    /**
     * AppInfo.version is also read only once, when the enum class initializes.
     */
    about_dx("游戏名称:" + GameFlags.gameName
            + "\n游戏类型:飞行射击类\n示例游戏工作室\n客服电话:012-34567890\n本游戏的版权归\n示例游戏工作室所有\n游戏中的文字、\n图片等内容均为游戏版权所有者的个\n人态度或立场，示例运营商对此不承担\n任何法律责任。\nversion:" + AppInfo.version),
    ;

    /**
     * Not final, so code in this package can reassign it; getText returns whatever it holds at the
     * time of the call.
     */
    String text;

    /**
     * Starts as gbk, so translate returns every key unchanged until this is switched to another
     * charset.
     */
    static TextCharset charset = TextCharset.gbk;
    /**
     * Starts empty here, so a lookup under another charset falls back to the key unless entries
     * have been added.
     */
    static Properties translations = new Properties();

    GameText(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    /** Returns the translation for the key unless the GBK text is in use; the key itself is the fallback. */
    public static String translate(String key) {
        // With charset gbk, translate("k") returns "k" without looking at the table; under any
        // other charset it is getProperty("k", "k"), which gives the stored value or "k" when
        // absent.
        if (charset != TextCharset.gbk) {
            return translations.getProperty(key, key);
        } else return key;
    }
}
