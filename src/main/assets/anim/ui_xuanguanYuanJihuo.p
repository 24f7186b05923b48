atlas anim/anim.pack
play 0.5 loop ui_xuanguanYuanJihuo
