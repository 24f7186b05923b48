atlas anim/anim.pack
play 0.25 once warning0 warning1 warning0 warning1 warning0 warning1
