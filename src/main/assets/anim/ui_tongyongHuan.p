atlas anim/anim.pack
play 0.2 loop ui_tongyongHuan0 ui_tongyongHuan1
