atlas anim/anim.pack
play 1 once super3
