atlas anim/anim.pack
play 0.3 once ui_paimingPengzhuang
