atlas anim/anim.pack
play 0.4 once ui_paimingHuang
